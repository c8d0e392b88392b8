package com.library.zomato.ordering.location.model

import java.io.Serializable

/**
 * A point of interest near the picked location, one of the list the confirm-location screen keeps
 * in AddressScreenActions.poiList. Nothing reads its fields yet.
 */
class POIData : Serializable
