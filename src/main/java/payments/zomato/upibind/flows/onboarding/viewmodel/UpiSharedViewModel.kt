package payments.zomato.upibind.flows.onboarding.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The view model shared by the screens of UPI onboarding (UpiActivity and its fragments), as the
 * screens that only act on it see it.
 */
interface UpiSharedViewModel {

    /** Runs the action of a tapped button or snippet (next step, open a page, ...). */
    fun handleClickAction(clickAction: ActionItemData)

    /**
     * Whether the inputs of the current form (for example the card digits and expiry of the PIN
     * screen) are complete; the screen's submit button is enabled by it.
     */
    fun getInputsValidLiveData(): MutableLiveData<Boolean>

    /** The set-PIN screen is ready to take input. */
    fun onPinScreenInitialised()

    /**
     * The user dismissed the current dialog; [clickAction] is the action that goes with it, if
     * any.
     */
    fun dismiss(clickAction: ActionItemData?)
}
