package com.zomato.android.locationkit

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView

/** A map view that keeps the map it shows once it is ready ([googleMap]). */
open class CustomMapView : MapView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** The map, set when it is ready (see [MapReadyCallbackWrapper]). */
    lateinit var googleMap: GoogleMap

}
