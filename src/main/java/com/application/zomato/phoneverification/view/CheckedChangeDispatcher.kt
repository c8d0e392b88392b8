package com.application.zomato.phoneverification.view

import android.widget.CompoundButton
import com.zomato.ui.atomiclib.molecules.ZCheckableStripV2
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetType1VH

// Shared checked-change listener; type selects which kind of owner it acts on.
class CheckedChangeDispatcher(val owner: Any, val type: Int) : CompoundButton.OnCheckedChangeListener {
    /**
     * Owner must match type: 0 a PhoneVerificationFragment, 1 a ZCheckableStripV2, anything else a
     * TipsSnippetType1VH; a mismatch throws ClassCastException.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val p = owner as PhoneVerificationFragment
                // Written before onTermsCheckChanged so that call sees the new state.
                p.viewModel.termsAccepted.value = isChecked
                p.viewModel.onTermsCheckChanged()
            }
            1 -> {
                val p = owner as ZCheckableStripV2
                p.setChecked(isChecked)
            }
            else -> {
                val p = owner as TipsSnippetType1VH
                p.currentData?.tipCheckBoxData?.setChecked(isChecked)
                // With null currentData the check state is not stored, yet the interaction still
                // fires with a null click action.
                p.interaction?.onTipsSnippetType1CheckBoxClick(isChecked, p.currentData?.tipCheckBoxData?.clickAction)
            }
        }
    }
}
