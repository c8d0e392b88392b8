package com.zomato.crystal.util

/** The lists of the order tracking page that a snippet or action belongs to. */
enum class RVType {
    CRYSTAL_TIMELINE_RV,
    CRYSTAL_BOTTOMSHEET_RV,
    CRYSTAL_SUPPORT_PAGE_RV
}
