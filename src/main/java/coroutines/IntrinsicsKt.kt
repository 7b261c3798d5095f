@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Creates a coroutine from this suspending function with the given receiver, without intercepting it
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Lets a debug probe record the creation. The returned continuation is used as the completion
    // from here on.
    val inter = probeCoroutineCreated(completion)

    // Compiled suspend lambdas extend BaseContinuationImpl and can build their own state machine
    // directly.
    if (this is BaseContinuationImpl) {
        return create(receiver, inter)
    }
    val context = inter.context
    // RestrictedContinuationImpl only accepts an empty context, so it is used just in that case.
    return if (context === EmptyCoroutineContext) {
        object : RestrictedContinuationImpl(inter as Continuation<Any?>) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    // First resume: invoke the function with this object as its continuation. If
                    // the function suspends, a later resume arrives with label 1, and that result
                    // is passed to the completion.
                    0 -> {
                        label = 1
                        result.getOrThrow() // State machine entry: an exception may be wrapped into the `Result`
                        (this@startCoroutineUnintercepted as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this)
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow() // Exception in return value, rethrow it
                    }
                    else -> throw IllegalStateException("This coroutine had already completed")
                }
        } as Continuation<Unit>
    } else {
        // A non-empty context needs ContinuationImpl, which carries the context and supports
        // interception.
        object : ContinuationImpl(inter as Continuation<Any?>, context) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        result.getOrThrow() // State machine entry: an exception may be wrapped into the `Result`
                        (this@startCoroutineUnintercepted as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this)
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow() // Exception in return value, rethrow it
                    }
                    else -> throw IllegalStateException("This coroutine had already completed")
                }
        } as Continuation<Unit>
    }
}


/**
 * Returns the intercepted continuation when this is a [ContinuationImpl], else this continuation itself
 */
fun <T> Continuation<T>.interceptContinuation(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() as Continuation<T>? ?: this
