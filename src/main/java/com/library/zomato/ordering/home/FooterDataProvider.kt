package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/** The footer of the home list, given by its data (see UniversalAdapter.setFooterDataProvider). */
typealias FooterDataProvider = UniversalAdapter.FooterDataProvider
