package androidx.activity.compose

import androidx.activity.OnBackPressedCallback as i
import androidx.compose.runtime.MutableState as h0
import androidx.compose.runtime.State as j1

class BackHandlerCallback(enabled: Boolean, onBackState: h0<() -> Unit>) : i(enabled) {
    private val currentOnBack: j1<() -> Unit> = onBackState

    /**
     * Reads currentOnBack.value at call time, so a handler swapped in later runs without
     * recreating this callback.
     */
    public override fun handleOnBackPressed() {
        currentOnBack.value.invoke()
    }
}
