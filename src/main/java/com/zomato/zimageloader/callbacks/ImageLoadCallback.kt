package com.zomato.zimageloader.callbacks

import android.graphics.drawable.Drawable

/** Hears the drawable that [com.zomato.zimageloader.ZImageLoader.loadDrawable] produced (null when it failed). */
interface ImageLoadCallback {
    fun onPostLoad(drawable: Drawable?)
}
