package com.zomato.android.zmediakit.photos.photos.model

import java.io.Serializable

/** A cell of the media picker's grid: a picture or video ([Photo]), the camera cell, or an empty filler. */
open class MediaItem : Serializable
