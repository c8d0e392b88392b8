/*
 * Connects an audio instruction input to the instructions screen. A label change is sent to the
 * view model as an audio click tracking event, and input counts as valid only when the fragment
 * holds audio permission.
 */
package com.library.zomato.ordering.instructions.view

import com.zomato.android.zcommons.permissions.RuntimePermissionUtils
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInputValidator

class AudioInstructionListener(private val fragment: InstructionsFragment) : AudioInputValidator {
    override fun setInputLabel(inputLabel: String?) {
        fragment.viewModel?.trackAudioViewClickEvent(inputLabel)
    }

    override fun isInputValid(): Boolean {
        return RuntimePermissionUtils.hasAudioPermission(fragment)
    }
}
