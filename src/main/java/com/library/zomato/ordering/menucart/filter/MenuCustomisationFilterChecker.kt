package com.library.zomato.ordering.menucart.filter

/**
 * Applies the menu filter to the customisation options of dishes through [menuFilterChecker].
 * [isDefault] is set while the default menu tab is being curated.
 */
class MenuCustomisationFilterChecker(val menuFilterChecker: MenuFilterChecker) {
    var isDefault: Boolean = false
}
