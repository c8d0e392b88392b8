package com.library.zomato.ordering.dine.welcome.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.welcome.data.DineWelcomeRepo
import com.library.zomato.ordering.dine.welcome.data.DineWelcomePageData
import com.library.zomato.ordering.dine.welcome.data.ZDineTableSanitizationPageData
import com.library.zomato.ordering.dine.welcome.data.ZDineWelcomeDisclaimerData
import com.library.zomato.ordering.dine.welcome.data.ZDineWelcomePageData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.action.BlockerType
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data
import kotlinx.coroutines.launch

/**
 * Loads the dine welcome page: the loader shows while it loads, an error shows the retry overlay,
 * and a loaded page is bound. A page whose blocker is a click action runs that action at once;
 * button taps run the button's action the same way.
 */
class DineWelcomeViewModel(private val repo: DineWelcomeRepo) : ViewModel(), DineWelcomePresenter {

    override val overlayLD = MutableLiveData<NitroOverlayData>()
    override val pageDataLD = MutableLiveData<ZDineWelcomePageData?>()
    private val actionLD = MutableLiveData<ActionItemData?>()

    override fun blockerLD(): LiveData<ActionItemData?> = actionLD

    override fun fetchPage() {
        overlayLD.value = DineUtils.getLoadingOverlayData()
        viewModelScope.launch {
            val resource = repo.fetchPage()
            val data = resource.data
            if (resource.status == Resource.Status.SUCCESS && data != null) {
                overlayLD.value = DineUtils.getHideOverlayData()
                pageDataLD.value = buildPageData(data)
                val blocker = data.blockerData
                if (blocker?.type == BlockerType.CLICK_ACTION && blocker.clickAction != null) {
                    actionLD.value = blocker.clickAction
                }
            } else {
                overlayLD.value = DineUtils.getErrorOverlayData { fetchPage() }
            }
        }
    }

    /** The page in its display form: header texts in their styles, the first panel as the carousel. */
    private fun buildPageData(data: DineWelcomePageData): ZDineWelcomePageData = ZDineWelcomePageData(
        ZTextData.create(24, data.headerData?.title),
        ZTextData.create(27, data.headerData?.subtitle),
        ZImageData.create(data.logo),
        data.panelDataList?.firstOrNull()?.snippetData as? ViewPagerSnippetType3Data,
        ZDineWelcomeDisclaimerData.getFromNetworkData(data.disclaimerData),
        data.primaryButtonData,
        data.secondaryButtonData,
        data.sanitizationPageData?.let { ZDineTableSanitizationPageData.getFromNetworkData(it) },
        data.blockerData
    )

    override fun handleButtonClick(action: ActionItemData?) {
        action?.let { actionLD.value = it }
    }

    override fun onActionClicked(action: ActionItemData?) {
        action?.let { actionLD.value = it }
    }
}
