package com.library.zomato.ordering.menucart.rv.data.curator

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.repo.MenuCustomisationRepository
import com.library.zomato.ordering.menucart.rv.data.customisation.DiningPackagesHeaderCustomisationData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Rows of the dining packages (brunches) customisation sheet: the common rows, with a header
 * that shows the package's name, description, price and its tags.
 */
open class DiningPackagesDataCurator : MenuCustomisationDataCurator() {

    /** No common header: the package header (see [getBrunchesCustomizationHeaderData]) stands in for it. */
    override fun getItemHeaderData(item: ZMenuItem): UniversalRvData? = null

    /**
     * The package header: name and description of the item being customised, its price (in the
     * cart's currency) next to its sub text, and its tag. Falls back to the sheet's title when the
     * item is not loaded yet.
     */
    open fun getBrunchesCustomizationHeaderData(repository: MenuCustomisationRepository): DiningPackagesHeaderCustomisationData {
        val item = repository.parentItem.value
        val currency = repository.cartOperations.currency.orEmpty()
        val price = item?.let {
            val amount = if (it.price % 1.0 == 0.0) it.price.toLong().toString() else it.price.toString()
            if (repository.cartOperations.currencySuffix) amount + currency else currency + amount
        }
        return DiningPackagesHeaderCustomisationData(
            title = ZTextData.create(type = 34, textData = TextData(item?.name ?: repository.title)),
            description = ZTextData.create(type = 22, textData = TextData(item?.desc ?: repository.subTitle)),
            subtitle = ZTextData.create(type = 24, textData = TextData(price)),
            subtitle2 = ZTextData.create(type = 22, textData = TextData(item?.subText)),
            tags = listOfNotNull(item?.imageTag),
            customisationHelperData = repository.customizationHelperData
        )
    }
}
