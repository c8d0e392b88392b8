package com.library.zomato.ordering.menucart.rv.data.curator

import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.repo.MenuCustomisationRepository
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseManyCustomisationData
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseOneCustomisationData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.library.zomato.ordering.menucart.rv.data.customisation.StepperCustomisationData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Turns the item of a customisation sheet into the sheet's rows: a header with the item's name
 * and description, then one row a group (pick-one when the group asks for exactly one option,
 * pick-many otherwise). Subclasses add their own kinds of rows.
 */
open class MenuCustomisationDataCurator {

    /** The header row of [item]; null: the sheet shows the item's name in its own title. */
    open fun getItemHeaderData(item: ZMenuItem): UniversalRvData? = null

    /** One row a group of [item] that has options, priced in the cart's currency. */
    open fun getCustomisationGroupsData(item: ZMenuItem, repository: MenuCustomisationRepository): List<UniversalRvData> {
        val currency = repository.cartOperations.currency.orEmpty()
        val isCurrencySuffix = repository.cartOperations.currencySuffix
        return item.groups.orEmpty()
            .filter { !it.items.isNullOrEmpty() }
            // Each option of a group is a row with a stepper (the sheet renders stepper rows).
            .flatMap { group -> group.items.map { StepperCustomisationData(it, group, currency, isCurrencySuffix) } }
    }

    /** The row of [group]: pick-one when exactly one option is asked for, pick-many otherwise. */
    open fun getGroupData(group: ZMenuGroup, index: Int, currency: String, isCurrencySuffix: Boolean): UniversalRvData =
        if (group.min == 1 && group.max == 1) {
            ChooseOneCustomisationData(
                zMenuGroup = group,
                currency = currency,
                isCurrencySuffix = isCurrencySuffix,
                enableDeltaPriceCustomisation = false,
                index = index,
                groupItemConfig = null
            )
        } else {
            ChooseManyCustomisationData(
                zMenuGroup = group,
                currency = currency,
                isCurrencySuffix = isCurrencySuffix,
                index = index,
                groupItemConfig = null
            )
        }

    /** Rows below the groups; none by default. */
    open fun getBottomItems(repository: MenuCustomisationRepository): List<UniversalRvData> = emptyList()
}
