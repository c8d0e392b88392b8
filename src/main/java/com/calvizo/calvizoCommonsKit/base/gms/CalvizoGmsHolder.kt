package com.calvizo.calvizoCommonsKit.base.gms

import com.google.android.gms.maps.model.Polyline

/** Holds the route line drawn on a map, so its look (e.g. its colour) can be animated later. */
class CalvizoGmsHolder(val polyline: Polyline)
