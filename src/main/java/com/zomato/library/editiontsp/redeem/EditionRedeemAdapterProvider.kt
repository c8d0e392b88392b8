package com.zomato.library.editiontsp.redeem

import com.zomato.library.editiontsp.misc.helpers.EditionAdapterHelper.EditionAdapterProvider
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Returns the redeem page's own adapter, so the helpers act on the list the page shows.
 */
class EditionRedeemAdapterProvider(val fragment: EditionRedeemFragment) : EditionAdapterProvider {
    override fun getAdapter(): UniversalAdapter = fragment.adapter
}
