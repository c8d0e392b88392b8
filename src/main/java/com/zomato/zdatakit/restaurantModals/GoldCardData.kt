package com.zomato.zdatakit.restaurantModals

import java.io.Serializable

/** The gold membership card shown in the unlock flow. */
open class GoldCardData : Serializable
