package com.zomato.ui.lib.organisms.snippets.viewpager.base

import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** One page of a pager snippet. */
abstract class BaseViewPagerItemData : BaseTrackingData(), UniversalRvData
