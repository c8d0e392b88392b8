package com.zomato.edition.faq.views

import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.BaseAdapter

/** Gives the FAQ page's row handling the adapter the page shows. */
class EditionKycListObserver(private val fragment: EditionFaqFragment) : EditionRendererHelper.EditionAdapterProvider {

    override fun getAdapter(): BaseAdapter<*> = fragment.adapter
}
