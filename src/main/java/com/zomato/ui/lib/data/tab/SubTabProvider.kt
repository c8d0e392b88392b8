/*
 * Extends HomeTabConfigProvider with a sub-tab's icon, title, side images and TabConfig.
 */
package com.zomato.ui.lib.data.tab

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig

interface SubTabProvider : HomeTabConfigProvider {
    val icon: String?
    val title: String?
    val leftImageData: ImageData?
    val rightImageData: ImageData?
    override var extraData : ExtraData?
    val subTabConfig: TabConfig?
}
