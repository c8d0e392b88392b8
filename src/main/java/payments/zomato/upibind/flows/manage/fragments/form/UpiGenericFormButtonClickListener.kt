package payments.zomato.upibind.flows.manage.fragments.form

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.UniversalViewRendererAtomicSpacingDecorationProvider

/** A tap on a button row of the UPI form runs the button's action (an api call sends the form's values). */
class UpiGenericFormButtonClickListener(
    private val fragment: UpiGenericFormFragment
) : UniversalViewRendererAtomicSpacingDecorationProvider.Interaction {
    override fun onButtonClicked(data: ButtonData) {
        UpiGenericFormFragment.handleApiCallOnTapActionItem(data, fragment)
    }
}
