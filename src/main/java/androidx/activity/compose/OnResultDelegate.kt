package androidx.activity.compose

import androidx.activity.result.a
import androidx.compose.runtime.j1

/**
 * Looks up currentOnResult.value on every result, so replacing that value changes which callback
 * runs without recreating this delegate.
 */
class OnResultDelegate(private val currentOnResult: j1<(Any?) -> Unit>) : a<Any?> {
    override fun d(result: Any?) {
        currentOnResult.value.invoke(result)
    }
}
