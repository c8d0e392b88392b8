package com.application.zomato.red.screens.faq

import androidx.camera.core.n
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.application.zomato.red.screens.faq.data.GoldFaqResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.floatingwidget.ZFloatingPillWidgetData
import kotlinx.coroutines.launch

/**
 * The gold FAQ page: loads the questions for [params] and gives the list rows (a loader while loading,
 * an error row on failure), the page title, the bottom button and the floating pill.
 */
class GoldFaqViewModel(
    private val service: GoldFaqService,
    private val params: Map<String, String>
) : ViewModel() {

    private val faqResource = MutableLiveData<Resource<GoldFaqResponse>>()

    val buttonDataLiveData: LiveData<ButtonData?> = MutableLiveData()
    val floatingPillLiveData = MutableLiveData<ZFloatingPillWidgetData?>()
    val titleLiveData = MutableLiveData<String>()

    /** The rows of the list, mapped from the page as it loads. */
    val rvItems: LiveData<Any?> = faqResource.map { n(this, 2).apply(it) }

    fun fetchFaqs() {
        faqResource.value = Resource.loading()
        viewModelScope.launch {
            faqResource.value = try {
                Resource.success(service.getFaqs(params))
            } catch (e: Exception) {
                Resource.error(e.message, null)
            }
        }
    }

    /** The error row shown instead of the questions; its retry loads the page again. */
    fun getErrorItems(): List<UniversalOverlayData> = listOf(
        UniversalOverlayData().apply {
            overlayType = 1
            sizeType = 5
            ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
            setNcvRefreshClickListener { fetchFaqs() }
        }
    )

    class Factory(private val service: GoldFaqService, private val params: Map<String, String>) :
        androidx.lifecycle.ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GoldFaqViewModel(service, params) as T
    }
}
