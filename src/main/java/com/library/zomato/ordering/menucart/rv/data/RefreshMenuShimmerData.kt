package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Shimmer row shown in a menu tab while its content is refreshed. */
class RefreshMenuShimmerData : UniversalRvData
