package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/** The footer of a list, given by its data (see UniversalAdapter.setFooterInteraction). */
typealias FooterInteraction = UniversalAdapter.FooterDataProvider
