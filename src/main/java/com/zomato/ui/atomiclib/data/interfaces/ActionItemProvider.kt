package com.zomato.ui.atomiclib.data.interfaces
import com.zomato.ui.atomiclib.data.image.ImageData

/** Data that carries an image. */
interface ActionItemProvider {
    val imageData: ImageData?
}
