/*
 * Gives EditionAdapterHelper the card success fragment's adapter through the
 * EditionAdapterProvider interface.
 */
package com.zomato.edition.cardsuccess

import com.zomato.library.editiontsp.misc.helpers.EditionAdapterHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class CardSuccessAdapterProvider(@JvmField val fragment: EditionCardSuccessFragment): EditionAdapterHelper.EditionAdapterProvider {
    override fun getAdapter(): UniversalAdapter? {
        // The adapter is read on each call, so a replaced adapter is still seen.
        return fragment.adapter
    }
}
