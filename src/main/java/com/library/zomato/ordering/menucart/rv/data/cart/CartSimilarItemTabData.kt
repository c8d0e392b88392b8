/*
 * Describes one tab among similar items and extends BaseTrackingData; only id is required, the
 * display fields default to null and isSelected defaults to false.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class CartSimilarItemTabData(
    val id: String,
    val image: ImageData? = null,
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val tagImage: ImageData? = null,
    val isSelected: Boolean = false
) : BaseTrackingData()
