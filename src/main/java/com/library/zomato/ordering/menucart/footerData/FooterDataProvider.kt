package com.library.zomato.ordering.menucart.footerData

import com.library.zomato.ordering.menucart.repo.MenuCartSessionRepo
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The menu footer's rows for one menu session ([sessionRepo]): the rows fetched for the footer
 * (all of them, or those of one section) and the colour the footer is drawn on (the menu page's
 * background colour).
 */
class FooterDataProvider(private val sessionRepo: MenuCartSessionRepo) {

    /** Footer rows by section id; the rows under [ALL_SECTIONS] belong to no single section. */
    private val footerItems = LinkedHashMap<String, List<UniversalRvData>>()

    /** Stores the rows fetched for [sectionId] (null: the whole menu's footer). */
    fun setSectionFooterItems(sectionId: String?, items: List<UniversalRvData>?) {
        val key = sectionId ?: ALL_SECTIONS
        if (items.isNullOrEmpty()) footerItems.remove(key) else footerItems[key] = items
    }

    /** The footer rows of [sectionId], or of the whole menu for null; null when none were fetched. */
    fun getSectionFooterItems(sectionId: String?): List<UniversalRvData>? =
        if (sectionId == null) footerItems.values.flatten().takeIf { it.isNotEmpty() } else footerItems[sectionId]

    fun getBgColor(): ColorData? = sessionRepo.menuInfo?.menuColorConfig?.pageBgColor

    /**
     * The rows to show as the footer: [items], kept as the whole menu's footer when [replace] is
     * true so later reads get them.
     */
    fun updateFooterItems(items: List<UniversalRvData>, replace: Boolean): List<UniversalRvData> {
        if (replace) setSectionFooterItems(null, items)
        return ArrayList(items)
    }

    /** [snippets] followed, when [withFooter] is true, by the fetched footer rows. */
    fun getRvItems(snippets: List<UniversalRvData>?, withFooter: Boolean): List<UniversalRvData> {
        val list = ArrayList<UniversalRvData>()
        snippets?.let { list.addAll(it) }
        if (withFooter) getSectionFooterItems(null)?.let { list.addAll(it) }
        return list
    }

    companion object {
        const val ALL_SECTIONS = "all"
    }
}
