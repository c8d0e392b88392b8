package com.zomato.ui.android.shimmer

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A placeholder restaurant card shown while the real cards load. */
class ShimmerSnippetV2ResCardType11 : UniversalRvData
