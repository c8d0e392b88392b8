/*
 * Gives the renderer helper's action handling access to the fragment's adapter, which is created
 * lazily on first use.
 */
package com.zomato.edition.address.views

import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class AdapterProvider(val fragment: EditionAddressFragment) :
    EditionRendererHelper.EditionAdapterProvider {
        override fun getAdapter(): UniversalAdapter = fragment.adapter
    }
