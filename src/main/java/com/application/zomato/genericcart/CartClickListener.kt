package com.application.zomato.genericcart

import android.view.View
import com.library.zomato.ordering.data.ActionTextData
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.uikit.UiKitTracker
import kotlin.jvm.internal.Ref

/**
 * Taps on the cart and menu bottom strips; [clickType] picks the branch, which casts [target] and
 * [fragment] to the types that branch was registered with.
 */
class CartClickListener(val target: Any, val clickType: Int, val fragment: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            23 -> {
                // The dismiss icon of the menu's action-text strip: the dismissal is tracked on the
                // strip's data and the strip is hidden until the menu binds its buttons again.
                @Suppress("UNCHECKED_CAST")
                val actionTextRef = target as Ref.ObjectRef<ActionTextData?>
                val menuFragment = fragment as MenuFragment
                UiKitTracker.trackEvent(actionTextRef.element, "dismiss", null, null, null)
                menuFragment.bottomButtonContainer?.visibility = View.GONE
            }
        }
    }
}
