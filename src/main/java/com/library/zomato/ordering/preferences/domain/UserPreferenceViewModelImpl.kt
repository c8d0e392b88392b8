/*
 * Backs the food preference sheet. Options come either from the cached container or from one repo
 * request, and pass through handleResource into the LiveData the sheet observes. The radio rows
 * keep a single selection by comparing every row against the tapped one. Saving posts the selected
 * row's body through makeApiCall and closes the sheet on success, while the bottom button runs its
 * own click action and closes at once. handleResource sets values directly, and LiveData's
 * setValue requires the main thread.
 */
package com.library.zomato.ordering.preferences.domain

import com.library.zomato.ordering.utils.makeApiCall
import com.zomato.commons.network.APICallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.home.curator.HomeCurator
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.preferences.data.UserPreferenceOptionsData
import com.library.zomato.ordering.preferences.data.UserPreferenceRepoImpl
import com.library.zomato.ordering.utils.JumboTrackingUtils
import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResponseCallback
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The food preference sheet over [repo]. Taps on the option snippets go to [interactionProvider],
 * except the choice of an option, which the sheet keeps itself (one option is chosen at a time).
 */
class UserPreferenceViewModelImpl(
    private val repo: UserPreferenceRepoImpl,
    private val interactionProvider: SnippetInteractionProvider
) : ViewModel(), UserPreferenceViewModel, BaseSnippetInteractionProvider by interactionProvider {

    /**
     * Carries no data; only the emission matters, and it is always sent as null.
     */
    override val dismissSheet = SingleLiveEvent<Void?>()
    override val overlayLD = MutableLiveData<Boolean>()
    override val headerDataLD = MutableLiveData<TextData?>()
    override val preferenceSnippetDataLD = MutableLiveData<List<UniversalRvData>>()
    /**
     * Each pair holds the row position and the changed row itself; it is set only when at least
     * one row changed.
     */
    override val payloadsLD = MutableLiveData<List<Pair<Int, Any>>?>()
    override val bottomButtonLD = MutableLiveData<ButtonData?>()

    /**
     * Guards handleDismiss, so that only the first report of a dismissal is tracked.
     */
    private var dismissTracked = false

    override fun fetchPreferenceOptions() {
        // Home fetched the options before opening the sheet; ask again only when it did not.
        OrderingUtils2.preferenceContainer?.let {
            // A cached container is shown as an immediate success, and the return skips the
            // network request entirely.
            handleResource(this, Resource.success(it))
            return
        }
        // Shows the loader before the request goes out; the success or error state that follows
        // hides it again.
        handleResource(this, Resource.loading<UserPreferenceOptionsData.Container>())
        repo.fetchPreferences(object : ResponseCallback<UserPreferenceOptionsData.Container> {
            override fun onSuccess(response: UserPreferenceOptionsData.Container) {
                handleResource(this@UserPreferenceViewModelImpl, Resource.success(response))
            }

            override fun onFailure(error: Throwable) {
                // The error message may be null; the ERROR branch ignores it and only closes the
                // sheet.
                handleResource(this@UserPreferenceViewModelImpl, Resource.error<UserPreferenceOptionsData.Container>(error.message))
            }
        })
    }

    override fun handleBottomButtonActionClick() {
        // Runs nothing when there is no button or no click action, but the sheet is dismissed in
        // every case.
        bottomButtonLD.value?.clickAction?.let { interactionProvider.onActionItemClicked(it, false) }
        dismissSheet.value = null
    }

    override fun handleDismiss(source: String) {
        // The sheet reports its dismissal from several places; only the first one counts.
        if (dismissTracked) return
        dismissTracked = true
        JumboTrackingUtils.getEventBuilder().apply {
            eName = "user_preference_sheet_dismissed"
            // The dismissal source, such as "outside" or "back_button", travels in variable slot 1
            // of the event.
            setVar(1, source)
        }.send()
    }

    override fun savePreference(actionData: ApiCallActionData, items: List<UniversalRvData>?) {
        // The chosen option's post body goes with the call; the loader shows until it answers.
        val selected = items?.firstOrNull { it is ZRadioButton3Data && it.isSelected } as? ZRadioButton3Data
        val call = if (selected?.postBody != null) actionData.copy(postBody = selected.postBody) else actionData
        // Set directly because this runs on the caller's thread; the callbacks use postValue
        // because their thread is not fixed here.
        overlayLD.value = true
        makeApiCall(call, object : APICallback<Any> {
            override fun onSuccess(successResponse: Any) {
                overlayLD.postValue(false)
                dismissSheet.postValue(null)
            }

            override fun onFailure(e: Throwable?) {
                // On failure only the loader is hidden, and the sheet stays open.
                overlayLD.postValue(false)
            }
        }, true)
    }

    /**
     * Forwards the tap first, then keeps one selection by identity (===), not equality. For
     * example, with rows [R0 selected, text, R2], tapping R2 sets R0 to false and R2 to true and
     * emits [(0, R0), (2, R2)]. A null data deselects every row. Rows are changed in place, so the
     * list held by preferenceSnippetDataLD reflects the choice without being set again.
     */
    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {
        interactionProvider.onRadioButtonSnippet3SelectedChanged(data)
        val items = preferenceSnippetDataLD.value ?: return
        val payloads = ArrayList<Pair<Int, Any>>()
        items.forEachIndexed { position, item ->
            if (item is ZRadioButton3Data) {
                val selected = item === data
                if (item.isSelected != selected) {
                    item.isSelected = selected
                    payloads.add(position to item)
                }
            }
        }
        // When nothing changed, for example on a tap of the row that is already selected, no
        // payloads are emitted.
        if (payloads.isNotEmpty()) payloadsLD.value = payloads
    }

    /**
     * Builds the view model from the repo and provider it holds; modelClass is not consulted.
     */
    class Factory(
        private val repo: UserPreferenceRepoImpl,
        private val interactionProvider: SnippetInteractionProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            UserPreferenceViewModelImpl(repo, interactionProvider) as T
    }

    companion object {
        /** Shows a state of the options request on the sheet. */
        fun handleResource(viewModel: UserPreferenceViewModelImpl, resource: Resource<*>) {
            // The loader shows only while loading, so both success and error hide it.
            viewModel.overlayLD.value = resource.status == Resource.Status.LOADING
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    // A missing container or response leaves the header and button null, and the
                    // curator is given null snippets.
                    val response = (resource.data as? UserPreferenceOptionsData.Container)?.response
                    viewModel.headerDataLD.value = response?.header
                    viewModel.preferenceSnippetDataLD.value = HomeCurator().curate(response?.snippets)
                    viewModel.bottomButtonLD.value = response?.bottomButton
                }
                // Without options there is nothing to choose: close the sheet.
                Resource.Status.ERROR -> viewModel.dismissSheet.value = null
                Resource.Status.LOADING -> Unit
            }
        }
    }
}
