package com.library.zomato.ordering.menucart.rv.data

import androidx.annotation.ColorRes
import com.library.zomato.ordering.data.SectionHeaderColorConfig
import com.library.zomato.ordering.data.ZMenuCategory
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The header of a category (sub-section) inside a menu section. [id] is the category id and
 * [menuId] the id of the menu it belongs to.
 */
open class MenuCategoryHeaderData(
    open val name: String? = null,
    open val id: String = "",
    open val menuId: String? = null,
    open val subtitle: TextData? = null,
    override val sectionHeaderColorConfig: SectionHeaderColorConfig? = null,
    open val prefixIcon: IconData? = null,
    open var itemCount: Int? = null,
    open var isFavorite: Boolean? = false
) : UniversalRvData, MenuHeaderColorProvider {

    companion object {
        /**
         * Null for a category without a name. A collapsible category gets an expandable header
         * that shows its item count and an expand icon tinted [iconTintColor]; any other gets a
         * plain one.
         */
        @JvmStatic
        fun get(
            category: ZMenuCategory,
            menuId: String?,
            isCollapsed: Boolean,
            countMap: Map<String, Int>,
            categoryAdId: String?,
            sectionHeaderColorConfig: SectionHeaderColorConfig?,
            prefixIcon: IconData?,
            name: String?,
            itemCount: Int,
            isFavorite: Boolean?,
            @ColorRes iconTintColor: Int?,
            shouldShowExpandIcon: Boolean
        ): MenuCategoryHeaderData? {
            if (category.name.isNullOrEmpty()) return null
            return if (category.isCollapsible) {
                MenuExpandableCategoryHeaderData(
                    name = name,
                    id = category.id ?: "",
                    menuId = menuId,
                    subtitle = TextData(BaseExpandableHeaderData.getNoOfItemsText(category.itemCount)),
                    sectionHeaderColorConfig = sectionHeaderColorConfig,
                    prefixIcon = prefixIcon,
                    itemCount = itemCount,
                    isFavorite = isFavorite,
                    isCollapsed = isCollapsed,
                    countMap = countMap,
                    categoryAdId = categoryAdId,
                    iconTintColor = iconTintColor,
                    shouldShowExpandIcon = shouldShowExpandIcon
                )
            } else {
                MenuCategoryHeaderData(
                    name = name,
                    id = category.id ?: "",
                    menuId = menuId,
                    sectionHeaderColorConfig = sectionHeaderColorConfig,
                    prefixIcon = prefixIcon,
                    itemCount = itemCount,
                    isFavorite = isFavorite
                )
            }
        }
    }
}
