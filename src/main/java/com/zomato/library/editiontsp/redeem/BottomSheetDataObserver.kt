/*
 * Observes LiveData for an EditionRedeemBottomSheet. With kind 0 it replaces the adapter's items
 * with a new list, then focuses the first ZInputType2Data field and opens the keyboard once the
 * RecyclerView lays out. With any other kind it shows an EditionAlertDialogData through
 * FeedActionHelper's phoneVerificationListener, and the dialog's button clicks go to
 * EditionRedeemAlertButtonLambda. Both branches ignore null data and do nothing once the activity
 * is finishing or destroyed.
 */
package com.zomato.library.editiontsp.redeem

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData
import com.zomato.ui.atomiclib.data.inputtext.ZInputType2Data
import com.zomato.ui.atomiclib.molecules.ZInputType2View
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class BottomSheetDataObserver(val sheet: EditionRedeemBottomSheet, val kind: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                val itemData = data as List<UniversalRvData>?
                if (itemData == null) {
                    return
                }
                (if (sheet.isAdded) sheet else null)?.activity?.run {
                    if (!isFinishing && !isDestroyed) {
                        // Clearing first makes the new list replace the items shown instead of
                        // adding to them.
                        sheet.adapter.clear()
                        UniversalRvAdapter.addItems(sheet.adapter, itemData)
                        sheet.recyclerView?.let {
                            // Once laid out, focus the input field of the list and open the keyboard
                            ViewUtils2.runOnLayout(it) { _: RecyclerView ->
                                val index = sheet.adapter.items.indexOfFirst { item -> item is ZInputType2Data }
                                // The lookup waits for layout so that view holders exist. editText
                                // stays null if that row has no holder or its view is not a
                                // ZInputType2View, and then nothing is focused.
                                val editText = (sheet.recyclerView?.findViewHolderForAdapterPosition(index)?.itemView as? ZInputType2View)?.zInputField?.editText
                                editText?.requestFocus()
                                KeyboardHelper.showKeyboard(editText)
                            }
                        }
                    }
                }
            }
            else -> {
                val item = data as EditionAlertDialogData?
                if (null == item) {
                    return
                }
                sheet.activity?.run {
                    run {
                        if (!isFinishing && !isDestroyed) this else null
                    }
                }?.run {
                    // The lambda is built with this same activity, so click actions from the
                    // alert's buttons are handled against it.
                    FeedActionHelper.phoneVerificationListener?.showAlertDialog(this, item, EditionRedeemAlertButtonLambda(this))
                }
            }
        }
    }
}
