package com.zomato.ui.lib.data.checkbox

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A donation row in the cart: radio options for the amount to give. */
data class DonationSnippetData(
    override val radioSnippetData: Any? = null
) : UniversalRvData, RadioSnippetDataProvider
