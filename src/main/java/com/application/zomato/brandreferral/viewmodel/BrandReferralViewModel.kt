package com.application.zomato.brandreferral.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.brandreferral.repo.BrandReferralBottomContainerButtonData
import com.application.zomato.brandreferral.repo.BrandReferralRepository
import com.application.zomato.brandreferral.repo.BrandReferralResponse
import com.library.zomato.ordering.home.curator.HomeCurator
import com.library.zomato.ordering.utils.ActionExecutor
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.launch
import okhttp3.Request

/**
 * The brand referral page, shared by its activity and fragment: loads the page (the activity shows
 * its content or runs its action), its rows and bottom buttons, and runs the actions of the page
 * and of its buttons. An api call's message is toasted; a collected coupon reloads the page.
 */
class BrandReferralViewModel(
    private val params: Map<String, String>,
    private val repository: BrandReferralRepository = BrandReferralRepository()
) : ViewModel() {

    companion object {
        const val SOURCE_PAGE = 0
        const val SOURCE_BOTTOM_BUTTON = 1
    }

    private val curator = HomeCurator()

    val loadingLD = MutableLiveData<Boolean>()
    /** The page as loaded; null when the call failed. */
    val responseLD = MutableLiveData<BrandReferralResponse?>()
    val itemsLD = MutableLiveData<List<UniversalRvData>>()
    val bottomContainerLD = MutableLiveData<BrandReferralBottomContainerButtonData?>()
    /** True while the page has bottom buttons (the content gets its rounded bottom). */
    val hasBottomButtonsLD = MutableLiveData<Boolean>()
    val toastLD = SingleLiveEvent<String?>()
    /** Actions for the screen to run (deeplinks, sheets, ...). */
    val actionLD = SingleLiveEvent<ActionItemData>()

    fun fetchPage() {
        loadingLD.value = true
        viewModelScope.launch {
            val resource = repository.fetchPage(params)
            loadingLD.value = false
            responseLD.value = resource.data
        }
    }

    /** Puts the page's content on screen: its rows and bottom buttons. */
    fun setContent(content: BrandReferralResponse.PageContentData) {
        itemsLD.value = curator.curate(content.results)
        bottomContainerLD.value = content.bottomContainer
        hasBottomButtonsLD.value = !content.bottomContainer?.items.isNullOrEmpty()
    }

    /** Runs [action] from [source] ([SOURCE_PAGE] or [SOURCE_BOTTOM_BUTTON]). */
    fun resolveAction(source: Int, action: ActionItemData?) {
        action ?: return
        val apiData = action.actionData as? ApiCallActionData
        if (apiData == null) {
            actionLD.value = action
            return
        }
        ActionExecutor.executeApiCall(apiData, object : ApiCallActionListener {
            override fun onStarted() = Unit

            override fun onSuccess(response: ApiCallActionResponse?) {
                response?.message?.let { toastLD.value = it }
                response?.action?.let { actionLD.value = it }
                if (source == SOURCE_BOTTOM_BUTTON && action.actionType == "collect_coupon") fetchPage()
            }

            override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
                toastLD.value = response?.message
                // The buttons are drawn again, without the coupon button's loader.
                bottomContainerLD.value = bottomContainerLD.value
            }
        })
    }
}
