package com.library.zomato.ordering.menucart.viewmodels

import android.content.Context
import com.library.zomato.ordering.searchv14.filterv14.FilterListener

/**
 * Extends FilterListener with menu filter application and a check for active filters.
 */
interface MenuFilterListener: FilterListener {
    fun applyFilter(type: String, data: Any?, filterAnimationType: String, clearFilters: Boolean)
    fun hasFilters(): Boolean

    /** The context of the screen that hosts the menu, for dialogs its view model opens; null once detached. */
    fun getHostContext(): Context?

    /** How the host wants the menu's rows curated (its layout choices); null for the default. */
    fun getCurationConfig(): Any? = null
}
