package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.data.button.ButtonData
import kotlin.jvm.internal.Ref

/**
 * The menu's bottom action button ([buttonRef], one of [buttons], shown in [actionButton]): a tap
 * is tracked, the button shows its loader and the bottom buttons go to the menu's communicator,
 * which acts on them. [kind] 1 is the only kind.
 */
class BottomButtonClickListener(
    private val buttonRef: Ref.ObjectRef<ButtonData?>,
    private val fragment: MenuFragment,
    private val buttons: BottomButtons?,
    private val actionButton: ZButtonWithLoader?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        UiKitTracker.trackEvent(buttonRef.element, "tap", null, null, null)
        actionButton?.setButtonLoading(true)
        fragment.communicator.onBottomButtonClicked(buttons)
    }
}
