/*
 * Starts coroutines through their dispatcher in cancellable mode. If starting throws, the
 * exception is first reported to a completion continuation and then rethrown. Both entry points
 * share resumeWithFailureAndThrow, so the caller sees the failure both as a resumed continuation
 * and as a thrown exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package bf

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

// Hands a failure raised while starting to the completion, then rethrows it
private fun resumeWithFailureAndThrow(completion: Continuation<*>, e: Throwable) {
    completion.resumeWith(Result.failure(e))
    throw e
}

fun Continuation<Unit>.startCancellable(fatalCompletion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithFailureAndThrow(fatalCompletion, e)
    }
}

fun <R, T> (suspend R.() -> T).createAndStartCancellable(
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        // Builds the coroutine from the receiver lambda without interception, then intercepts it
        // so the first step goes through the context's dispatcher. onCancellation is passed on for
        // the case where cancellation stops this resume.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeWithFailureAndThrow(completion, e)
    }
}
