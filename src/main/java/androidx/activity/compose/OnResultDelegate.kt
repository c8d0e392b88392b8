package androidx.activity.compose

import androidx.activity.result.ActivityResultCallback as a
import androidx.compose.runtime.State as j1

/**
 * Looks up currentOnResult.value on every result, so replacing that value changes which callback
 * runs without recreating this delegate.
 */
class OnResultDelegate(private val currentOnResult: j1<(Any?) -> Unit>) : a<Any?> {
    override fun onActivityResult(result: Any?) {
        currentOnResult.value.invoke(result)
    }
}
