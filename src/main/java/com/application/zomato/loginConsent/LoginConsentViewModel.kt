package com.application.zomato.loginConsent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.user.genericlisting.repo.GenericListingService
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.launch

/**
 * The consent page asked before the signed-in account is shared with another app: it loads the
 * page at [url] (what will be shared, as rows, and the consent button). The button's action is
 * resolved by the page; granting it hands the login token back (LoginConsentGrantedActionData).
 */
class LoginConsentViewModel(
    private val url: String?,
    private val service: GenericListingService = RetrofitHelper.createService(GenericListingService::class.java)
) : ViewModel() {

    val itemsLD = MutableLiveData<List<UniversalRvData>>()
    val buttonLD = MutableLiveData<ButtonData?>()
    val actionLD = MutableLiveData<ActionItemData?>()
    val loadingLD = MutableLiveData<Boolean>()
    val errorLD = MutableLiveData<String?>()

    fun loadPage() {
        val target = url
        if (target.isNullOrEmpty()) {
            errorLD.value = null
            return
        }
        loadingLD.value = true
        viewModelScope.launch {
            try {
                val response = service.getListing(target)
                itemsLD.value = SearchItemCurator.curateSnippets(response.results)
                buttonLD.value = response.bottomButton
            } catch (e: Exception) {
                errorLD.value = e.message
            }
            loadingLD.value = false
        }
    }
}
