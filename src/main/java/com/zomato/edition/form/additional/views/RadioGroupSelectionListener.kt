/*
 * Forwards radio checks in top-level groups to the fragment's selection update, and ignores
 * buttons whose data is marked as a child.
 */
package com.zomato.edition.form.additional.views

import com.zomato.library.editiontsp.misc.interfaces.EditionFormRVData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.molecules.ZRadioButtonGroup

class RadioGroupSelectionListener(val fragment: EditionFormAdditionalFragment) : ZRadioButtonGroup.OnCheckedListener {
    override fun onZRadioButtonChecked(radioButtonData: ZRadioButtonData?, childPosition: Int) {
        if (!fragment.isAdded) return
        // Data that is not an EditionFormRVData gives null here and is treated as top-level.
        val con = (radioButtonData as? EditionFormRVData)?.isChild
        if (con == null || con == false) {
            fragment.updateRadioGroupSelection(childPosition, radioButtonData?.radioGroupID, fragment.getAdapter())
        }
    }
}
