/*
 * Universal recycler item that wraps optional RH score data. It defaults to null, so it can be
 * built with no data.
 */
package com.application.zomato.review.display.data

import com.library.zomato.ordering.data.RHScoreItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

data class RHScoreItemRendererData(val rhScoreItemData: RHScoreItemData? = null) : UniversalRvData, RvItemHelper
