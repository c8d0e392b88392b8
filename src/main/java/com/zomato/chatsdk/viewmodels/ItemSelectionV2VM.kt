package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatcorekit.network.request.OptionsItemSelectionV2
import com.zomato.chatsdk.chatcorekit.network.request.ZiaOptionInputRequestAction
import com.zomato.chatsdk.chatcorekit.network.request.ZiaStepperRequestActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.FetchPageResponse
import com.zomato.chatsdk.chatcorekit.network.response.StepperActionContent
import com.zomato.chatsdk.chatcorekit.network.response.StepperV2Data
import com.zomato.chatsdk.chatcorekit.network.response.ZiaOptionData
import com.zomato.chatsdk.repositories.ItemSelectionV2Repo
import kotlinx.coroutines.launch

/**
 * The item-selection page: loads the page of the action's [url], keeps the count picked for each
 * option, and says when the submit button should show (at least one item picked).
 */
class ItemSelectionV2VM(
    private val repository: ItemSelectionV2Repo,
    private val url: String?
) : ViewModel() {

    class ItemSelectionV2VMFactory(
        private val repository: ItemSelectionV2Repo,
        private val url: String?
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ItemSelectionV2VM(repository, url) as T
    }

    /** The page's options as the server sent them, and the count picked for each option id. */
    class State {
        var options: List<ZiaOptionData>? = null
        val counts: LinkedHashMap<Long?, Int> = LinkedHashMap()
    }

    val state = State()

    /** The page as it loads: LOADING, then SUCCESS with the page or ERROR. */
    val pageLiveData: MutableLiveData<ChatCoreBaseResponse<FetchPageResponse>> = MutableLiveData()

    /** A count change: the option id and its new count. */
    val stepperCountLiveData: MutableLiveData<Pair<Long?, Int>> = MutableLiveData()

    /** Whether the submit button shows; posted only when it changes. */
    val submitVisibilityLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /** A message to show as a toast. */
    val messageLiveData: MutableLiveData<String> = MutableLiveData()

    /** Loads the page; without a url the load fails at once. */
    fun fetchPage() {
        val pageUrl = url
        if (pageUrl.isNullOrBlank()) {
            pageLiveData.value = ChatCoreBaseResponse.error("Item selection url missing")
            return
        }
        pageLiveData.value = ChatCoreBaseResponse.loading()
        viewModelScope.launch {
            val response = repository.fetchPage(pageUrl)
            pageLiveData.value = response
            response.error?.message?.takeIf { response.data == null }?.let { messageLiveData.value = it }
        }
    }

    /**
     * The page is shown: every stepper option starts at the count the server gave it (0 when
     * none), and the submit button follows.
     */
    fun onSuccess() {
        state.counts.clear()
        state.options?.forEach { option ->
            val stepper = option.content as? StepperV2Data ?: return@forEach
            state.counts[option.id] = (stepper.action?.content as? StepperActionContent)?.initValue ?: 0
        }
        updateSubmitVisibility()
    }

    /** The user changed the count of option [id] to [count]. */
    fun onStepperCountChanged(id: Long?, count: Int) {
        state.counts[id] = count
        stepperCountLiveData.value = Pair(id, count)
        updateSubmitVisibility()
    }

    /** The options picked (count above 0), each with a "stepper" input carrying its count. */
    fun getSelectedOptions(): List<OptionsItemSelectionV2> =
        state.options.orEmpty().mapNotNull { option ->
            val count = state.counts[option.id] ?: 0
            if (count <= 0) return@mapNotNull null
            OptionsItemSelectionV2(
                option.id,
                option.type,
                option.valueId,
                ZiaOptionInputRequestAction("stepper", ZiaStepperRequestActionContent(count))
            )
        }

    private fun updateSubmitVisibility() {
        val visible = state.counts.values.any { it > 0 }
        if (submitVisibilityLiveData.value != visible) {
            submitVisibilityLiveData.value = visible
        }
    }
}
