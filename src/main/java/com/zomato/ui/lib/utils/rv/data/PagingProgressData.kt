package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The loader row at the end of a list while its next page loads. */
class PagingProgressData : UniversalRvData
