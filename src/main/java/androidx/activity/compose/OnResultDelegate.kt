/*
 * Hands each activity result to the lambda currently held in the state, read at delivery time.
 */
package androidx.activity.compose

import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State

class OnResultDelegate(private val currentOnResult: State<(Any?) -> Unit>) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        currentOnResult.value.invoke(result)
    }
}
