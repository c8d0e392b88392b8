/*
 * Routes LiveData emissions into the KYC options fragment, with the constructor's type choosing
 * how each value is read. Type 0 passes a location request to the fragment's location listener.
 * Any other type forwards a common event only when it carries a refresh model for the KYC options
 * page.
 */
package com.zomato.edition.options

import androidx.lifecycle.Observer

import com.zomato.commons.events.CommonsEvent
import com.zomato.library.editiontsp.misc.helpers.EditionPageType
import com.zomato.library.editiontsp.misc.models.EditionRequestLocationModel
import com.zomato.ui.lib.data.action.EditionRefreshPagesModel

class EditionKycEventObserver(val fragment: EditionKYCOptionsFragment, val type: Int): Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(type) {
            0 -> {
                // The cast is unchecked, so a non-null value of another type throws
                // ClassCastException here.
                val data = t as EditionRequestLocationModel?
                if (data != null) {
                    fragment.locationRequestListener?.requestLocation(data)
                }
            }
            else -> {
                val data = t as CommonsEvent?
                if (data != null) {
                    val pageType = EditionPageType.KYC_OPTIONS
                    // Only react to refresh events addressed to this page
                    val refreshModel = data.data as? EditionRefreshPagesModel
                    if (refreshModel != null && pageType.value == refreshModel.pageType) {
                        fragment.onRefreshPagesEvent(data)
                    }
                }
            }
        }
    }
}
