package com.library.zomato.ordering.views

import com.library.zomato.ordering.data.OrderItem
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What a [ClearCartBottomSheet] shows: a title with the restaurant's name, the cart items that
 * can no longer be ordered, and up to three buttons. [source] and [cartType] go into the sheet's
 * tracking; [isCancelable] false keeps the sheet open on outside taps and back.
 */
data class ClearCartBottomSheetData(
    val title: String? = null,
    val resName: String? = null,
    val subtitle: String? = null,
    val message: String? = null,
    val items: ArrayList<OrderItem>? = null,
    val itemsHeader: String? = null,
    val resId: String? = null,
    val source: String? = null,
    val postbackParams: String? = null,
    val cartType: String? = null,
    val topButton: ButtonData? = null,
    val bottomButton: ButtonData? = null,
    val rightButton: ButtonData? = null,
    val itemsTitle: TextData? = null,
    val isCancelable: Boolean = true
) : Serializable
