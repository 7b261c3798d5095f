package app.coroutines

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits for completion of the task without blocking a thread.
 *
 * This suspending function is cancellable.
 * If the [Job] of the current coroutine is cancelled or completed while this suspending function is waiting,
 * this function stops waiting for the completion of the [Task]
 * and immediately resumes with [CancellationException].
 *
 * *Cancelling this suspending function does not cancel the [Task] itself*.
 */
suspend fun <T> Task<T>.await(): T {
  return awaitInternal()
}

/**
 * Implements the [await][Task.await] API.
 * @param cancellationTokenSource cancellation token source
 */
private suspend fun <T> Task<T>.awaitInternal(cancellationTokenSource: com.google.android.gms.tasks.CancellationTokenSource? = null): T {

  // fast path
  if (isComplete) {
    // A task that is already complete is answered synchronously, with no listener registered.
    val e = exception
    return if (e == null) {
      // A cancelled task has no exception, so cancellation is checked before reading result.
      if (isCanceled) {
        throw CancellationException("Task $this was cancelled normally.")
      } else {
        result
      }
    } else {
      throw e
    }
  }

  return suspendCancellableCoroutine { cont ->
    val listener = OnCompleteListener<T> { task ->
      val e = task.exception
      if (e == null) {
        if (task.isCanceled) {
          // Cancelling the continuation makes the awaiting coroutine see CancellationException;
          // the Task itself is not cancelled.
          cont.cancel()
        } else {
          cont.resume(task.result)
        }
      } else {
        cont.resumeWithException(e)
      }
    }

    // With DirectExecutor, the listener runs on whichever thread completes the task.
    addOnCompleteListener(DirectExecutor, listener)
  }
}
