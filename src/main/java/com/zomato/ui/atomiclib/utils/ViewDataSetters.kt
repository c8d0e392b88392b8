package com.zomato.ui.atomiclib.utils

import android.widget.ImageView
import android.widget.TextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData

/*
 * Top-level forms of the view setters, for callers that pass the view as the first argument
 * (the receiver forms are in AtomicViewExtensions).
 */

/** Loads [imageData] into [imageView], hiding it without a url; [placeholder] is a colour shown behind it. */
fun setImageData(imageView: ImageView?, imageData: ImageData?, placeholder: Int?) =
    ViewUtils.setImageData(imageView, imageData, placeholder)

/** Loads the ready image [imageData] into [imageView], hiding it without a url. */
fun setImageData(imageView: ImageView?, imageData: ZImageData?, placeholder: Int? = null) =
    ViewUtils.setImageData(imageView, imageData, placeholder)

/** Shows [data] in [textView], hiding the view when there is no text. */
fun setTextData(textView: TextView?, data: ZTextData?) =
    ViewUtils.applyZTextDataDefaults(textView, data)
