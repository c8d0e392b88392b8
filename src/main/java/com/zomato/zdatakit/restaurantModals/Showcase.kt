package com.zomato.zdatakit.restaurantModals

import java.io.Serializable

/** The showcase (featured collection) of a page. */
open class Showcase : Serializable
