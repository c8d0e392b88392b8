package com.library.zomato.ordering.healthy.viewmodel

import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.menucart.repo.MenuCartOperations
import com.library.zomato.ordering.menucart.repo.MenuCustomisationRepository
import com.library.zomato.ordering.menucart.rv.data.curator.MenuCustomisationDataCurator
import com.library.zomato.ordering.menucart.viewmodels.MenuCustomisationViewModel

/**
 * The customisation sheet of a healthy meal: the plain customisation sheet, whose rows are built by
 * [customizationDataCurator], which also turns an item's pill tag slugs into the menu's food tags.
 */
class HealthyMenuCustomisationViewModel(
    repository: MenuCustomisationRepository,
    val customizationDataCurator: CustomizationDataCurator = CustomizationDataCurator(repository.cartOperations)
) : MenuCustomisationViewModel(repository, customizationDataCurator) {

    /** Builds the sheet's rows as the plain sheet does, and looks up the menu's food tags. */
    class CustomizationDataCurator(private val cartOperations: MenuCartOperations) : MenuCustomisationDataCurator() {

        /** The menu's food tags for [slugs], in their order; unknown slugs are left out. */
        fun getTags(slugs: List<String>?): List<FoodTag> = cartOperations.getTags(slugs)
    }
}
