/*
 * Backs the instructions audio input. Input counts as valid when the runtime permission check on
 * the fragment's activity passes, and each label that is set is sent to the instructions tracker.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.instructions.tracker.InstructionsTracker
import com.zomato.android.zcommons.permissions.RuntimePermissionUtils
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInputValidator

class InstructionsLocationListener(val fragment: BaseCartFragment) : AudioInputValidator{
    override fun isInputValid(): Boolean {
        return RuntimePermissionUtils.isPermissionGranted(fragment.fragmentActivity?.supportFragmentManager)
    }

    override fun setInputLabel(inputText: String?) {
        fragment.viewModel?.run {
            // Tracking is skipped while the view model is null, and the first argument becomes "0"
            // when no int is stored under "uid".
            InstructionsTracker.trackEvent(SharedPrefsHelper.getInt("uid", 0).toString(), LocationFacade.LocationHelpers.getAddressId().toString(), inputText)
        }
    }
}
