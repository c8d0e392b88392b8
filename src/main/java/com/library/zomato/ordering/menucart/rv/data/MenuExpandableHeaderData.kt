/*
 * Adapts a menu section header to BaseExpandableHeaderData: the menu id becomes the header id.
 * Some members map onto the parent's fields (prefix icon, category id, count map), and others are
 * fixed: the expand icon always shows and there is no icon tint.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.SectionHeaderColorConfig
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A collapsible menu section header. [visibleItemCountMap] holds the visible item count per
 * menu id under this header; the header starts expanded unless [isCollapsed].
 */
class MenuExpandableHeaderData(
    title: String,
    menuId: String = "",
    subtitle: TextData? = null,
    isCollapsed: Boolean = false,
    val visibleItemCountMap: Map<String, Int> = emptyMap(),
    categoryId: String? = null,
    subtitle2: TextData? = null,
    linkSubtitle: TextData? = null,
    sectionHeaderColorConfig: SectionHeaderColorConfig? = null,
    val totalVisibleItemCount: Int? = null,
    menuItemCount: Int = -1,
    prefixIcon: IconData? = null,
    name: String? = null,
    isFavorite: Boolean? = false,
    itemCount: Int? = null
) : MenuHeaderData(
    title = title,
    subtitle = subtitle,
    id = menuId,
    categoryId = categoryId,
    subtitle2 = subtitle2,
    linkSubtitle = linkSubtitle,
    sectionHeaderColorConfig = sectionHeaderColorConfig,
    menuItemCount = menuItemCount,
    prefixIcon = prefixIcon,
    isFavorite = isFavorite,
    name = name,
    itemCount = itemCount
), BaseExpandableHeaderData {

    /**
     * A var override, so the name can change after creation; it starts from the value also passed
     * to the parent.
     */
    override var name: String? = name
    override val titlePrefixIcon: IconData? get() = prefixIcon
    /**
     * The contract's ad id is the section's categoryId, which is null unless one is given.
     */
    override val categoryAdId: String? get() = categoryId
    override var isTracked: Boolean = false
    /**
     * Starts true unless isCollapsed, and from then on this var carries the expand state.
     */
    override var expanded: Boolean = !isCollapsed
    override val shouldShowExpandIcon: Boolean = true
    /**
     * A getter, so the contract sees the same map as visibleItemCountMap.
     */
    override val countMap: Map<String, Int> get() = visibleItemCountMap
    /**
     * Fixed at null, whereas the category header can take a tint resource.
     */
    override val iconTintColor: Int? = null
}
