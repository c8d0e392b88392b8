/*
 * Audio input validator for a bottom sheet: label changes are reported to the sheet's view model
 * as click events, and input counts as valid only while audio permission is granted.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import com.zomato.android.zcommons.permissions.RuntimePermissionUtils
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInputValidator

class BottomSheetAudioListener(
    private val sheet: GenericBottomSheet
) : AudioInputValidator {

    override fun setInputLabel(id: String?) {
        sheet.viewModel?.trackAudioViewClickEvent(id)
    }

    override fun isInputValid(): Boolean {
        return RuntimePermissionUtils.hasAudioPermission(sheet)
    }
}
