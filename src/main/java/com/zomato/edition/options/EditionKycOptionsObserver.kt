/*
 * Relays signals to the KYC options fragment. Type 0 pushes a non-null toolbar model to the
 * interaction listener, and any other type starts a location fetch.
 */
package com.zomato.edition.options

import androidx.lifecycle.Observer

import com.zomato.edition.form.helpers.EditionLocationSource
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel

class EditionKycOptionsObserver(val fragment: EditionKYCOptionsFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(type) {
            0 -> {
                val data = t as ZEditionToolbarModel?
                if (data != null) {
                    fragment.interactionListener?.updateToolbar(data)
                }
            }
            else -> {
                // The value carries no data, and the cast only accepts Unit or null.
                t as Unit?
                fragment.locationFetcher?.fetchLocation(EditionLocationSource.ACTVITY)
            }
        }
    }
}
