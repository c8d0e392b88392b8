package com.application.zomato.newRestaurant.obp

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Wraps a list of recycler items so that the whole list can be passed as one Serializable value.
 */
data class ResOBPRecyclerviewWrapper(

    val recyclerViewList: List<UniversalRvData>

) : Serializable
