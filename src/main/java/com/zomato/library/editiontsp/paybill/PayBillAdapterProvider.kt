/*
 * Exposes the pay-bill fragment's adapter to edition adapter helpers, reading fragment.adapter
 * again on each call.
 */
package com.zomato.library.editiontsp.paybill

import com.zomato.library.editiontsp.misc.helpers.EditionAdapterHelper.EditionAdapterProvider
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class PayBillAdapterProvider(val fragment: EditionPayBillFragment) : EditionAdapterProvider {

    override fun getAdapter(): UniversalAdapter? = fragment.adapter
}
