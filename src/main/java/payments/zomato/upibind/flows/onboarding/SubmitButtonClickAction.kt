/*
 * Runs when a button is tapped: if the button data carries a click action, it turns on the
 * button's loader and passes the action to the shared view model; otherwise it does nothing.
 */
package payments.zomato.upibind.flows.onboarding

import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.data.button.ButtonData
import payments.zomato.upibind.flows.onboarding.viewmodel.UpiSharedViewModel

class SubmitButtonClickAction(
    private val button: ZButtonWithLoader,
    private val sharedViewModel: UpiSharedViewModel
) : (ButtonData?) -> Unit {
    override fun invoke(buttonData: ButtonData?) {
        val clickAction = buttonData?.clickAction ?: return
        button.showLoader(true)
        sharedViewModel.handleClickAction(clickAction)
    }
}
