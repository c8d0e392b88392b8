package com.zomato.android.zmediakit.photos.photos.model

/** An empty cell that pads the picker's grid to whole rows. */
class PlaceholderItem : MediaItem()
