/*
 * Reacts to the landing view model's upload-error flag: on true it closes any upload dialog, shows
 * the error state and clears the flag.
 */
package com.daldelia.quickdelivery.ui.screens.print.views

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper

// Shows the upload error state on the landing page and resets the error flag.
class UploadErrorObserver(private val landingFragment: CalvizoPrintLandingPageFragment):Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        // Only true acts; null and false are ignored.
        if (t == true) {
            landingFragment.uploadDialog?.dismiss()
            val title = ResourceHelper.getString(R.string.general_error_title)
            val subtitle = ResourceHelper.getString(R.string.general_error_subtitle)
            landingFragment.showErrorState(
                R.drawable.qd_ic_uploading_error,
                true,
                title,
                subtitle
            )
            // The false posted here comes back through onChanged and is skipped, so a later true
            // shows the error again.
            landingFragment.printLandingPageViewModel.isUploadError().postValue(false)
        }
    }
}
