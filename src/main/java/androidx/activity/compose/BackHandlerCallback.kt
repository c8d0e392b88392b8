/*
 * Runs the lambda held in the given state on each back press, reading it at press time so
 * replacing the lambda needs no re-registration.
 */
package androidx.activity.compose

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class BackHandlerCallback(enabled: Boolean, onBackState: MutableState<() -> Unit>) : OnBackPressedCallback(enabled) {
    private val currentOnBack: State<() -> Unit> = onBackState

    public override fun handleOnBackPressed() {
        currentOnBack.value.invoke()
    }
}
