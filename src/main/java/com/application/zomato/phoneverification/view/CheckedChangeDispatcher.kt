/*
 * Routes a CompoundButton's checked change to one of three owners, chosen by the integer type: the
 * phone verification fragment's view model for 0, a ZCheckableStripV2 for 1, or a
 * TipsSnippetType1VH for anything else. The owner is cast on every callback, so the type must
 * match the owner's class or the cast throws.
 */
package com.application.zomato.phoneverification.view

import android.widget.CompoundButton
import com.zomato.ui.atomiclib.molecules.ZCheckableStripV2
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetType1VH

// Shared checked-change listener; type selects which kind of owner it acts on.
class CheckedChangeDispatcher(val owner: Any, val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val fragment = owner as PhoneVerificationFragment
                fragment.viewModel.termsAccepted.value = isChecked
                fragment.viewModel.onTermsCheckChanged()
            }
            1 -> {
                val checkableStrip = owner as ZCheckableStripV2
                checkableStrip.setChecked(isChecked)
            }
            else -> {
                val viewHolder = owner as TipsSnippetType1VH
                viewHolder.currentData?.tipCheckBoxData?.setChecked(isChecked)
                viewHolder.interaction?.onTipsSnippetType1CheckBoxClick(isChecked, viewHolder.currentData?.tipCheckBoxData?.clickAction)
            }
        }
    }
}
