/*
 * Runs on a laid-out RecyclerView to focus the first ZInputType2Data field of an
 * EditionRedeemFragment and open the keyboard for it.
 */
package com.zomato.library.editiontsp.redeem

import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.ui.atomiclib.data.inputtext.ZInputType2Data
import com.zomato.ui.atomiclib.molecules.ZInputType2View

internal class EditionRedeemFocusInputLambda(private val redeemFragment: EditionRedeemFragment) : Function1<RecyclerView, Unit> {

    override fun invoke(it: RecyclerView) {
        val index = redeemFragment.adapter.items.indexOfFirst { item ->
            item is ZInputType2Data
        }

        // The holder is looked up on the fragment's recyclerView, not on the one passed to invoke.
        // editText is null when that row has no holder or is not a ZInputType2View.
        val editText = (redeemFragment.recyclerView?.findViewHolderForAdapterPosition(index)?.itemView as? ZInputType2View)?.zInputField?.editText
        editText?.requestFocus()
        KeyboardHelper.showKeyboard(editText)
    }
}
