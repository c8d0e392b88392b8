package com.zomato.library.editiontsp.redeem

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/** Gives the redeem page's grid the row at a position, so each row takes the span its data asks. */
class EditionRedeemItemProvider(val fragment: EditionRedeemFragment) : SpanLayoutConfigGridLayoutManager.SpanItemSource {

    override fun getItemAtPosition(position: Int): Any? = fragment.adapter.getItem(position)
}
