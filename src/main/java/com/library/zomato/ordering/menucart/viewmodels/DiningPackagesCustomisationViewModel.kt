/*
 * Drives the dining-packages customisation sheet on top of the shared customisation view model.
 * The repository's live item list is curated into recycler rows, and one title LiveData serves as
 * both header and title. Package counter taps are sent as analytics events, and a brunches header
 * row is put at the top of the list. The nested factory builds the view model from a repository
 * and a curator.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.jumbo2.tables.AnalyticsEvents
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.menucart.repo.MenuCustomisationRepository
import com.library.zomato.ordering.menucart.rv.data.curator.DiningPackagesDataCurator
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.upibind.sushi.data.ChatEventTracker

class DiningPackagesCustomisationViewModel(
    repository: MenuCustomisationRepository,
    override val curator: DiningPackagesDataCurator
) : MenuCustomisationViewModel(repository, curator) {

    private val titleData = repository.titleData

    override val snackBarData = repository.snackBarData

    /**
     * Each new list from the repository goes through curateItems before the sheet sees it.
     */
    override val items: LiveData<List<UniversalRvData>> = ChatEventTracker.map(repository.itemsLive) {
        curateItems(it)
    }

    /**
     * Header and title hand out the same titleData object, so a write through either one reaches
     * observers of both.
     */
    override fun getHeaderTitle(): MutableLiveData<TextData> = titleData

    override fun getTitleLiveData(): MutableLiveData<TextData> = titleData

    override fun onPackagesCounterChanged(count: Int, change: Int) {
        AnalyticsEvents.builder().apply {
            this.eventName = "PackagesCounterTapped"
            this.resId = repository.resId.toString()
            this.itemId = repository.item.itemId
            // Only a change of exactly 1 is reported as add; any other value, such as -1 or 0, is
            // reported as remove.
            this.action = if (change == 1) "add" else "remove"
            this.count = count.toString()
            this.type = if (repository.isProMember) "pro" else "non_pro"
        }.track()
    }

    override fun addBrunchesHeader(helperData: CustomizationHelperData) {
        // helperData is not read; the header row is built from the repository and inserted at
        // position 0, above any rows already in rvDataList.
        rvDataList.add(0, curator.getBrunchesCustomizationHeaderData(repository))
    }

    class DiningPackagesViewModelFactory(
        private val repository: MenuCustomisationRepository,
        private val curator: DiningPackagesDataCurator
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored: whatever class is asked for, this view model is built and
            // cast to T.
            return DiningPackagesCustomisationViewModel(repository, curator) as T
        }
    }
}
