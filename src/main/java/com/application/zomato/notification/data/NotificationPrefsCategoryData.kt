package com.application.zomato.notification.data

import com.library.zomato.ordering.searchv14.goldtoggle.ToggleData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A single notification preference category with title, subtitle,
 * a header toggle, separators, and child toggle items.
 *
 * - [titleData]:       Main category title
 * - [subtitleData]:    Main category subtitle
 * - [headerToggle]:    Toggle in the category header
 * - [toggleItems]:     Child toggle items
 */
data class NotificationPrefsCategoryData(

    override val titleData: TextData? = null,
    override val subtitleData: TextData? = null,
    var headerToggle: ToggleData? = null,
    var toggleItems: List<NotificationToggleItem>? = null,
    var bottomSeparator: SnippetConfigSeparator? = null,
    var topSeparator: SnippetConfigSeparator?= null

) : UniversalRvData, BgColorHolder {

}
