/*
 * Describes one tab's title, optional icon and side images, and lets a source return that
 * description for a given tab position.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.legacy

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class TabData(
    var position: Int,
    val title: String,
    val icon: String? = null,
    val leftImageData: ImageData? = null,
    val rightImageData: ImageData? = null
) : BaseTrackingData() {
    interface TabDataProvider {
        fun getTabData(position: Int): TabData?
    }
}
