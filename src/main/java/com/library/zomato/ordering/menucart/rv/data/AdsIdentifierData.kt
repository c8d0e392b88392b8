/*
 * Recycler-view row carrying only an ad category identifier string.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class AdsIdentifierData(val adCategoryId: String) : UniversalRvData
