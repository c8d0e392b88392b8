package com.zomato.zdatakit.restaurantModals

import java.io.Serializable

/** A restaurant management's reply to a review. */
open class ManagementComment : Serializable
