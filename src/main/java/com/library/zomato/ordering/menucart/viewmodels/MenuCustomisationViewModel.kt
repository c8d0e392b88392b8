package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.repo.MenuCustomisationRepository
import com.library.zomato.ordering.menucart.rv.data.FooterData
import com.library.zomato.ordering.menucart.rv.data.curator.MenuCustomisationDataCurator
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.upibind.sushi.data.ChatEventTracker

/**
 * The view model of a menu customisation sheet. [repository] holds the sheet's state (the item
 * being customised, its picks, quantity and price); [curator] turns the item into the sheet's
 * rows. The rows are rebuilt each time the repository's item changes.
 */
open class MenuCustomisationViewModel(
    val repository: MenuCustomisationRepository,
    open val curator: MenuCustomisationDataCurator = MenuCustomisationDataCurator()
) : ViewModel() {

    /** The rows being built by [curateItems]. */
    val rvDataList: MutableList<UniversalRvData> = ArrayList()

    /** The same list as [rvDataList]. */
    val rvItems: MutableList<UniversalRvData>
        get() = rvDataList

    /** Messages to show in a snack bar over the sheet. */
    open val snackBarData: LiveData<TextData> = repository.snackBarData

    /** The sheet's rows, rebuilt from every item the repository posts. */
    open val items: LiveData<List<UniversalRvData>> = ChatEventTracker.map(repository.itemsLive) {
        curateItems(it)
    }

    /**
     * Builds the rows of [item]: header, one row a group, the rows below the groups, and a footer
     * closing the list when there is any row.
     */
    open fun curateItems(item: ZMenuItem): List<UniversalRvData> {
        rvDataList.clear()
        addItemHeader(item)
        addCustomisationGroups(item)
        addBottomItems()
        if (rvDataList.isNotEmpty()) {
            rvDataList.add(
                FooterData(
                    ColorData("indigo", "050"),
                    ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                )
            )
        }
        return ArrayList(rvDataList)
    }

    /** The header rows of [item]: the curator's, then the sheet's own header (see [addBrunchesHeader]). */
    open fun addItemHeader(item: ZMenuItem) {
        curator.getItemHeaderData(item)?.let { rvDataList.add(it) }
        addBrunchesHeader(repository.customizationHelperData)
    }

    /** One row a group of [item]. */
    open fun addCustomisationGroups(item: ZMenuItem) {
        rvDataList.addAll(curator.getCustomisationGroupsData(item, repository))
    }

    /** The rows below the groups. */
    open fun addBottomItems() {
        rvDataList.addAll(curator.getBottomItems(repository))
    }

    /** A package (brunch) header above the rows; none on a plain sheet. */
    open fun addBrunchesHeader(helperData: CustomizationHelperData) {}

    /** The title of the sticky header. */
    open fun getHeaderTitle(): LiveData<TextData> = repository.titleData

    /** The title of the sheet. */
    open fun getTitleLiveData(): LiveData<TextData> = repository.titleData

    /** The number of packages was changed by [change] (+1 or -1) to [count]; nothing to do on a plain sheet. */
    open fun onPackagesCounterChanged(count: Int, change: Int) {}
}
