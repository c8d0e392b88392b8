/*
 * Builds the header-row models for menu sections and menu categories in the menu list. The
 * companion's first get uses a plain MenuHeaderData for a non-collapsible source and a
 * MenuExpandableHeaderData for a collapsible one, and returns null when the name is empty. The
 * second get calls the first with isCollapsed false and then sets the row's bottom margin and
 * footer colour. getForZMenuCategory follows the same split for categories, with the icon, name
 * and counts passed in by the caller. Equality and hashing use only title and id, so mutable
 * fields such as isFavorite, itemCount, highlightData and bgColor never affect them.
 */
package com.library.zomato.ordering.menucart.rv.data

import android.text.TextUtils
import com.library.zomato.ordering.data.SectionHeaderColorConfig
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightProvider
import com.zomato.commons.helpers.StringUtils

/**
 * Row model shared by the plain and expandable headers; the subclass MenuExpandableHeaderData is
 * what the companion builds for collapsible sources.
 */
open class MenuHeaderData(
    val title: String,
    open val subtitle: TextData? = null,
    open val id: String = "",
    open val categoryId: String? = null,
    open val subtitle2: TextData? = null,
    open val linkSubtitle: TextData? = null,
    override val sectionHeaderColorConfig: SectionHeaderColorConfig? = null,
    open val menuItemCount: Int = -1,
    open val prefixIcon: IconData? = null,
    open var isFavorite: Boolean?=false,
    open val name: String? = null,
    open var itemCount: Int? = null,

    override var highlightData: SnippetHighlightData? = null,
    override var bgColor: ColorData? = null,
    open val rightButton: ButtonData? = null

) : UniversalRvData, ActionProvider, MenuHeaderColorProvider, HighlightProvider {
    companion object {
        /**
         * Picks the header type from menu.isCollapsible. An empty or null name gives null whatever
         * the flag is; for example, a collapsible menu with an empty name falls through both
         * branches.
         */
        fun get(
            menu: ZMenu,
            isCollapsed: Boolean,
            countMap: Map<String, Int>,
            sectionHeaderColorConfig: SectionHeaderColorConfig? = null,
            totalItemCount: Int? = null
        ): MenuHeaderData? {
            // Stays null unless one of the two named-menu branches assigns it.
            var headerData: MenuHeaderData? = null
            if (!TextUtils.isEmpty(menu.name) && !menu.isCollapsible) {
                // In the plain header, title and name are both menu.name, and the subtitle is the
                // timing text, which may be null.
                headerData = MenuHeaderData(
                    title = menu.name,
                    subtitle = menu.displayTiming?.displayTextData,
                    id = menu.id,
                    categoryId = menu.adCategory,
                    linkSubtitle = if (menu.offerData?.clickAction != null) menu.offerData?.displayOnlyTitle else null,
                    sectionHeaderColorConfig = sectionHeaderColorConfig,
                    menuItemCount = menu.itemCount,
                    prefixIcon = menu.titlePrefixIcon,
                    name=menu.name,
                    isFavorite = menu.isFavorite,
                    itemCount = menu.itemCount
                )
                // Sets isFavorite again after the constructor has already received
                // menu.isFavorite.
                headerData.isFavorite = menu.isFavorite
            } else if (!TextUtils.isEmpty(menu.name) && menu.isCollapsible) {
                // For the expandable header, the title is the name combined with the item-count
                // text, and the subtitle falls back to an empty TextData when there is no timing
                // text.
                headerData = MenuExpandableHeaderData(
                    title = getTitleTextData(menu),
                    menuId = menu.id,
                    subtitle = getSubtitleTextData(menu),
                    isCollapsed = isCollapsed,
                    visibleItemCountMap = countMap,
                    categoryId = menu.adCategory,
                    subtitle2 = null,
                    linkSubtitle = if (menu.offerData?.clickAction != null) menu.offerData?.displayOnlyTitle else null,
                    sectionHeaderColorConfig = sectionHeaderColorConfig,
                    totalVisibleItemCount = totalItemCount,
                    menuItemCount = menu.itemCount,
                    prefixIcon = menu.titlePrefixIcon,
                    name = menu.name,
                    isFavorite =  menu.isFavorite,
                    itemCount = menu.itemCount
                )
                headerData.isFavorite = menu.isFavorite
            }

            // Null here means the menu name was empty.
            return headerData
        }

        /**
         * The header row of [data] as the menu list shows it (see the other get): null for a
         * nameless menu. [showBottomMargin] is false when the row ends the section (all its
         * categories hidden); [footerTextColor] is the colour res of its item-count text.
         */
        fun get(
            data: ZMenu,
            showBottomMargin: Boolean,
            categoryItemCountMap: Map<String, Int>,
            rvSectionHeaderColorConfig: SectionHeaderColorConfig?,
            footerTextColor: Int
        ): MenuHeaderData? = get(
            menu = data,
            isCollapsed = false,
            countMap = categoryItemCountMap,
            sectionHeaderColorConfig = rvSectionHeaderColorConfig
        )?.also {
            // These run only when the delegated get returned a header; a null result skips them
            // and passes straight through.
            it.showBottomMargin = showBottomMargin
            it.footerTextColor = footerTextColor
        }

        /**
         * The caller supplies prefixIcon, name, itemCount and isFavorite rather than reading them
         * from the category, and categoryId is always null.
         */
        fun getForZMenuCategory(
            menuCategory: ZMenuCategory,
            isCollapsed: Boolean,
            countMap: Map<String, Int>,
            sectionHeaderColorConfig: SectionHeaderColorConfig? = null,
            totalItemCount: Int? = null,
            prefixIcon:IconData?=null,
            name: String,
            itemCount: Int,
            isFavorite:Boolean?
        ): MenuHeaderData? {
            var headerData: MenuHeaderData? = null
            // Returns before either branch, so an empty or null category name never produces a
            // header.
            if (menuCategory.name.isNullOrEmpty()) return null
            // Uses an if/else without braces; each branch is a single assignment to headerData.
            if (!menuCategory.isCollapsible)
                // The plain category header has no subtitle, and its name comes from the
                // parameter, not from menuCategory.name.
                headerData = MenuHeaderData(
                    title = menuCategory.name,
                    subtitle = null,
                    id = menuCategory.id,
                    categoryId = null,
                    linkSubtitle = if (menuCategory.offerData?.clickAction != null) menuCategory.offerData?.displayOnlyTitle else null,
                    sectionHeaderColorConfig = sectionHeaderColorConfig,
                    menuItemCount = menuCategory.itemCount,
                    prefixIcon = prefixIcon,
                    name = name,
                    isFavorite = isFavorite,
                    itemCount = itemCount
                )
            else headerData = MenuExpandableHeaderData(
                title = menuCategory.name,
                menuId = menuCategory.id,
                subtitle = TextData(BaseExpandableHeaderData.getNoOfItemsText(menuCategory.itemCount)),
                isCollapsed = isCollapsed,
                visibleItemCountMap = countMap,
                categoryId = null,
                subtitle2 = null,
                linkSubtitle = if (menuCategory.offerData?.clickAction != null) menuCategory.offerData?.displayOnlyTitle else null,
                sectionHeaderColorConfig = sectionHeaderColorConfig,
                totalVisibleItemCount = totalItemCount,
                menuItemCount = menuCategory.itemCount,
                prefixIcon = prefixIcon,
                name = menuCategory.name,
                itemCount = itemCount,
                isFavorite = isFavorite
            )

            // Never null at this point, because the only null case returned earlier.
            return headerData
        }

        /**
         * Builds the expandable title for a menu by combining its name with the item-count text
         * from BaseExpandableHeaderData.
         */
        private fun getTitleTextData(menu: ZMenu): String {
            return StringUtils.combine(menu.name, BaseExpandableHeaderData.getNoOfItemsText(menu.itemCount))

        }

        /**
         * Gives an empty TextData instead of null, so the expandable header always receives a
         * subtitle object.
         */
        private fun getSubtitleTextData(menu: ZMenu): TextData {
            return menu.displayTiming?.displayTextData ?: TextData("")
        }
    }

    /**
     * Equality depends on the runtime class, title and id; everything else is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Compares exact classes, so a MenuHeaderData never equals a MenuExpandableHeaderData even
        // when title and id match.
        if (javaClass != other?.javaClass) return false

        // Smart cast; it is safe to do here because the class check above passed.
        other as MenuHeaderData

        if (title != other.title) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Uses the same two fields as equals, so objects that are equal always share a hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        // Standard 31-multiplier combination. For example, title hash 7 and id hash 3 give 31*7+3
        // = 220.
        result = 31 * result + id.hashCode()
        return result
    }

    /** Whether the row keeps its bottom margin; not part of equality. */
    var showBottomMargin: Boolean = true

    /** Colour res of the row's item-count text; null keeps the default. Not part of equality. */
    var footerTextColor: Int? = null

    /**
     * Derived from hashCode(), so it changes whenever title or id changes.
     */
    val highlightId: String
        get() = hashCode().toString()
}
