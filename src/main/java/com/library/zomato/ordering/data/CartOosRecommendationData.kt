package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * The cart action that opens the sheet recommending replacements for the cart's out-of-stock
 * items; the sheet is opened with it as its argument.
 */
class CartOosRecommendationData : ActionData, Serializable
