package com.library.zomato.ordering.data.tips

import java.io.Serializable

/**
 * The rider-tip block ("runnr_tip") of a tip cart. Callers only carry it along with the cart, so
 * no field of it is read yet; it is Serializable because the cart is.
 */
class RunnrTip : Serializable
