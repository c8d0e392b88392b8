package com.library.zomato.ordering.dine.commons.snippets.loaderVR

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A loader row of [count] placeholder rows, shown where a page's items are reloading. */
data class ZDineLoaderData(val count: Int) : UniversalRvData
