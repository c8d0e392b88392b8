package com.zomato.ui.atomiclib.utils.rv.data

/** A row that shows a loader while the source [loaderSourceId] loads. */
interface LoaderData {
    val loaderSourceId: String?
}
