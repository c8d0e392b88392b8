/*
 * Hands the edition renderers the fragment's lazily built adapter, so the renderers and the list
 * share one adapter instance.
 */
package com.zomato.edition.waitlist

import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class AdapterProvider(val fragment: EditionWaitlistFragment) : EditionRendererHelper.EditionAdapterProvider {
    override fun getAdapter(): UniversalAdapter {
        return fragment.adapter
    }

}
