package com.zomato.zdatakit.restaurantModals

import java.io.Serializable

/** A user's comment on a review or photo. */
open class ZComment : Serializable
