package androidx.activity.compose

import androidx.activity.i
import androidx.compose.runtime.h0
import androidx.compose.runtime.j1

class BackHandlerCallback(enabled: Boolean, onBackState: h0<() -> Unit>) : i(enabled) {
    private val currentOnBack: j1<() -> Unit> = onBackState

    /**
     * Reads currentOnBack.value at call time, so a handler swapped in later runs without
     * recreating this callback.
     */
    public override fun a() {
        currentOnBack.value.invoke()
    }
}
