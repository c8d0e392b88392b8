package com.library.zomato.ordering.data

import java.io.Serializable

/** Extra information attached to a cart info-text rail. */
class InfoData : Serializable
