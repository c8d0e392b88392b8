/*
 * Converts search header data into a location header snippet model. The first two right buttons
 * fill the snippet's two button slots and the header image carries over. The title, subtitle, tag
 * and the other display fields are copied from the nested location header data.
 */
package com.application.zomato.tabbed.fragment

import androidx.arch.core.util.Function
import com.library.zomato.ordering.searchv14.data.SearchSnippetHeaderData
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.android.snippets.LocationHeaderSnippetData

class HeaderSnippetMapper(val fragment: DiningTabsFragment) :
    Function<SearchSnippetHeaderData?, LocationHeaderSnippetData?> {
    /**
     * Returns null when the input is null. A null locationHeaderData does not fail; it leaves
     * every copied location field null.
     */
    override fun apply(data: SearchSnippetHeaderData?): LocationHeaderSnippetData? {
        return data?.run {
            // A null rightButtons list leaves both button slots null. Otherwise indexes 0 and 1
            // are requested from ListUtils.getItemAt.
            LocationHeaderSnippetData(
                data.rightButtons?.let { ListUtils.getItemAt(0, it) },
                data.rightButtons?.let { ListUtils.getItemAt(1, it) },
                data.image,
                title = data.locationHeaderData?.title,
                subtitle = data.locationHeaderData?.subtitle,
                leftImage = data.locationHeaderData?.leftImage,
                shouldHideBottomDashLine = data.locationHeaderData?.shouldHideBottomDashLine,
                locationTag = data.locationHeaderData?.locationTag,
                tagFadeOutTime = data.locationHeaderData?.tagFadeOutTime,
                contentDescription = data.locationHeaderData?.contentDescription
            )
        }
    }
}
