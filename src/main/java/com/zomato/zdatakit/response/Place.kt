package com.zomato.zdatakit.response

import java.io.Serializable

/** The place (named area) a selected location belongs to. */
open class Place : Serializable
