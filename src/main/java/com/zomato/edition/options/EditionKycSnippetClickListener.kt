/*
 * Handles taps on type 61 image-text snippets by storing the tapped option's id in the view model
 * and posting the KYC options form for it. A missing location-capture flag counts as false.
 */
package com.zomato.edition.options

import com.zomato.library.editiontsp.misc.models.EditionZV2ImageTextSnippetDataType61
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type61.ZV2ImageTextSnippetDataType61
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type61.ZV2ImageTextSnippetType61View

class EditionKycSnippetClickListener(val fragment: EditionKYCOptionsFragment) : ZV2ImageTextSnippetType61View.Interaction {
    override fun onClick(data: ZV2ImageTextSnippetDataType61?) {
        // Taps on a snippet whose button action flag equals 1 are ignored.
        if (data?.buttonData?.isActionDisabled == 1) return

        if(data is EditionZV2ImageTextSnippetDataType61) {
            fragment.viewModel.mSelectedOptionID = data.id
            fragment.viewModel.postKYCOptionsFormData(data.shouldCaptureLocation ?: false, data.id)
        }
    }
}
