package com.zomato.library.editiontsp.redeem

import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The redeem page's content. kind 0 takes the page's rows: they replace the list, and once it is
 * laid out its text field takes the focus. Any other kind takes the redeem button, which shows once
 * the page has one.
 */
class EditionRedeemUiObserver(val fragment: EditionRedeemFragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val activity = (if (fragment.isAdded) fragment else null)?.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as List<UniversalRvData>? ?: return
                fragment.adapter.clear()
                UniversalRvAdapter.addItems(fragment.adapter, items)
                fragment.recyclerView?.let { ViewUtils2.runOnLayout(it, EditionRedeemFocusInputLambda(fragment)) }
            }
            else -> {
                val buttonData = value as ButtonData?
                fragment.submitButton?.setButtonData(buttonData)
            }
        }
    }
}
