package com.zomato.crystal.data

import java.io.Serializable

/** Asks a tracking page shown in picture-in-picture to close: the page of the order [tabId], or any page when null. */
data class PipCloseEventData(val tabId: String? = null) : Serializable
