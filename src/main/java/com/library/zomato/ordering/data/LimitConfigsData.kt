package com.library.zomato.ordering.data

import java.io.Serializable

/** Part of the menu config sent by the server. */
class LimitConfigsData : Serializable
