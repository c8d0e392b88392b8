package androidx.camera.camera2.internal

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * A task continuation whose behaviour the kind picks. The one kind in use (18) hands the outcome of
 * the task it follows to the TaskCompletionSource in [target]: the result when the task succeeded,
 * otherwise its exception.
 */
class ListenerDispatcher<T>(private val target: Any?, private val kind: Int) : Continuation<T, Any?> {

    override fun then(task: Task<T>): Any? {
        @Suppress("UNCHECKED_CAST")
        val source = target as TaskCompletionSource<T>
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else {
            task.exception?.let { source.setException(it) }
        }
        return null
    }
}
