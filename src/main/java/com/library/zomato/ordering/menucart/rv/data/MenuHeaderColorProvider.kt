package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.SectionHeaderColorConfig

/** A menu row that draws its section header with the menu's own colors. */
interface MenuHeaderColorProvider {
    val sectionHeaderColorConfig: SectionHeaderColorConfig?
}
