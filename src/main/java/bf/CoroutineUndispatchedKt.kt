/*
 * Runs suspend blocks at once in the calling thread instead of dispatching their first step.
 * startCoroutineUndispatched delivers the outcome to a completion continuation. The two
 * ScopeCoroutine helpers return the outcome directly instead: a value, COROUTINE_SUSPENDED while
 * the block or its children are still running, or a thrown exception. The ignore-timeout variant
 * differs only when the coroutine ended through its own timeout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package bf

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverFromStackFrame
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The coroutine's thread-context elements are installed for the synchronous run and
        // restored in finally, even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw from the block is delivered as a failure result and is not propagated to the
        // caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes actualCompletion itself later, so only an immediate value is
    // delivered here.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    val result: Any? = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // Completion waits for children. For example, a block that returns 5 while a child still runs
    // yields COMPLETING_WAITING_CHILDREN, which is reported as suspended.
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val frame = uCont
        // When enabled, the cause's stack trace is rebuilt from the caller's frame before it is
        // rethrown.
        throw if (RECOVER_STACK_TRACES && frame is CoroutineStackFrame) recoverFromStackFrame(state.cause, frame) else state.cause
    }
    return state.unboxState()
}

internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturnIgnoreTimeout(receiver: R, block: suspend R.() -> T): Any? {
    var result: Any? = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val exception = state.cause
        // a timeout raised by this very coroutine is not rethrown
        if (!(exception is TimeoutCancellationException && exception.coroutine === this)) {
            val frame = uCont
            throw if (RECOVER_STACK_TRACES && frame is CoroutineStackFrame) recoverFromStackFrame(exception, frame) else exception
        }
        // On its own timeout, an exception the block threw itself is rethrown. If the block
        // returned normally, its raw result is returned instead of the cancelled state.
        if (result is CompletedExceptionally) {
            val cause = result.cause
            val frame = uCont
            throw if (RECOVER_STACK_TRACES && frame is CoroutineStackFrame) recoverFromStackFrame(cause, frame) else cause
        }
    } else {
        result = state.unboxState()
    }
    return result
}
