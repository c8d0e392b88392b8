/*
 * Routes a checked-state change to one of three kinds of owner, chosen by the integer given at
 * construction. Each branch casts target to its kind, so a target that does not match type fails
 * at runtime.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCreditsStrip

import android.widget.CompoundButton
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartTipViewHolder
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet
import kotlin.jvm.internal.t

// Handles checkbox changes for several owners; [type] selects which kind [target] is.
class CheckBoxCheckedListener(
    val target: Any?,
    val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            // Type 0 accepts a null target, and the safe call then skips the notification.
            0 -> {
                (target as CreditsStripListener?)?.onCreditsCheckboxClicked(isChecked)
            }
            // Type 1 first stores the new state in the holder's tip data, then notifies its
            // callback.
            1 -> {
                with(target as CartTipViewHolder) {
                    cartTipData?.savedCheckBox?.isChecked = isChecked
                    callback?.onSaveTipCheckedChanged(isChecked)
                }
            }
            else -> {
                // Any other type value is handled as a ZCheckBoxType3Snippet. The snippet stores
                // the state, rebinds itself with setData, and tracks a click.
                with(target as ZCheckBoxType3Snippet) {
                    data?.checkBoxData?.isChecked = isChecked
                    // The listener is called only when a button is passed. setData and click
                    // tracking still run when buttonView is null.
                    if (buttonView != null) {
                        listener?.onCheckBoxStateChanged(checkBox.isChecked, data)
                    }
                    setData(data)
                    t.h?.getAnalyticsTracker()?.trackClick(data?.checkBoxData)
                }
            }
        }
    }
}
