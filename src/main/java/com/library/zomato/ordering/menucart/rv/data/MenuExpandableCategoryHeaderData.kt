/*
 * Builds the expandable form of a category header: the plain header's fields pass through the
 * parent constructor, and this class adds the expand state, tracking flag and count map that
 * BaseExpandableHeaderData asks for.
 */
package com.library.zomato.ordering.menucart.rv.data

import androidx.annotation.ColorRes
import com.library.zomato.ordering.data.SectionHeaderColorConfig
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A collapsible category header. [countMap] holds the visible item count per id under it; it
 * starts expanded unless [isCollapsed].
 */
class MenuExpandableCategoryHeaderData(
    name: String? = null,
    id: String = "",
    menuId: String? = null,
    subtitle: TextData? = null,
    sectionHeaderColorConfig: SectionHeaderColorConfig? = null,
    prefixIcon: IconData? = null,
    itemCount: Int? = null,
    isFavorite: Boolean? = false,
    isCollapsed: Boolean = false,
    override val countMap: Map<String, Int> = emptyMap(),
    override val categoryAdId: String? = null,
    @ColorRes override val iconTintColor: Int? = null,
    override val shouldShowExpandIcon: Boolean = true,
    override val subtitle2: TextData? = null,
    override val linkSubtitle: TextData? = null
) : MenuCategoryHeaderData(
    name = name,
    id = id,
    menuId = menuId,
    subtitle = subtitle,
    sectionHeaderColorConfig = sectionHeaderColorConfig,
    prefixIcon = prefixIcon,
    itemCount = itemCount,
    isFavorite = isFavorite
), BaseExpandableHeaderData {

    /**
     * Redeclared as a var so the shown name can change after creation; it starts from the same
     * value passed to the parent.
     */
    override var name: String? = name
    /**
     * Follows name, so renaming the header also changes its title.
     */
    override val title: String? get() = name
    override val titlePrefixIcon: IconData? get() = prefixIcon
    override var isTracked: Boolean = false
    /**
     * Set once from isCollapsed (isCollapsed = true gives expanded = false); from then on only
     * this var holds the expand state.
     */
    override var expanded: Boolean = !isCollapsed
}
