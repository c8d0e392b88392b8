package com.library.zomato.ordering.data.tips

import java.io.Serializable

/**
 * The popup a cart shows when the tip amount changes, handed along with the new amount to the
 * cart's tip listener. Callers only carry it along, so no field of it is read yet.
 */
class TipPopup : Serializable
