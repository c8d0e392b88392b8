package com.library.zomato.ordering.menucart

import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData

/**
 * Menu page data built from the repository's current curation.
 */
class MenuHelper(private val repository: MenuRepository) {

    /**
     * The quick navigation strip for the current cart, built by the curated menu's strip builder;
     * null before the menu is curated or when the menu has no strip.
     */
    fun getQuickNavStripData(): BaseQuickNavStripData? =
        repository.curatorModel?.navStripDataBuilder?.buildQuickNavStripData()
}
