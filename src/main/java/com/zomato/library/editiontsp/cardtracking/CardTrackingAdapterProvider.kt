/*
 * Hands EditionAdapterHelper the fragment's adapter through EditionAdapterProvider; each call asks
 * the fragment again, so no adapter is cached here.
 */
package com.zomato.library.editiontsp.cardtracking

import com.zomato.library.editiontsp.misc.helpers.EditionAdapterHelper.EditionAdapterProvider
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class CardTrackingAdapterProvider(val fragment : EditionCardTrackingFragment) : EditionAdapterProvider {
    override fun getAdapter() : UniversalAdapter {
        return fragment.getAdapter()
    }
}
