/*
 * Drives an edition polling screen. startPolling builds an EditionLifecyclePoller from the repo
 * and the request body, stores it on the repo and shows a loading overlay, and onCleared stops it.
 * resolveResponse ends that loading overlay on success, or shows an error overlay whose retry
 * calls startPolling again. The poller and the view model's exposed fields are built from the same
 * repo.data source.
 */
package com.zomato.edition.poller

import androidx.camera.view.l
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.c
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.upibind.sushi.data.ChatEventTracker
import java.util.HashMap

class EditionPollerViewModel(val repo: EditionPollerRepo) : ViewModel() {

    companion object {
        const val INITIAL_VALUE = 0

        // Maps a poll result to its payload and updates the overlay for success and error states
        @JvmStatic
        fun resolveResponse(viewModel: EditionPollerViewModel, resource: Resource<EditionPollable>?): EditionPollable? {
            // A loading status, or a null resource, leaves this null and does not change the
            // overlay.
            var pollData: EditionPollable? = null
            when (resource?.status) {
                Resource.Status.SUCCESS -> {
                    viewModel.overlayData.postValue(EditionTSPUtils.createLoadingOverlayData(false))
                    pollData = resource?.data
                }
                Resource.Status.ERROR -> {
                    val errorMsg = resource?.message ?: ResourceHelper.getString(R.string.something_went_wrong_generic)
                    // The retry callback calls startPolling, so requestBody must still be set at
                    // that point or the retry throws.
                    viewModel.overlayData.postValue(EditionTSPUtils.createErrorOverlayData(errorMsg, "",
                        { viewModel.startPolling() }))
                }
                else -> {
                }
            }
            return pollData
        }

        /**
         * modelClass is ignored and an EditionPollerViewModel is always returned. The cast is
         * unchecked, so asking for another class fails only where the result is used.
         */
        class ViewModelFactory(val repo: EditionPollerRepo) : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return EditionPollerViewModel(repo) as T
            }
        }
    }

    var requestBody: HashMap<String, Any>? = null
    var clickAction: ActionItemData? = null
    val overlayData: MutableLiveData<NitroOverlayData> = MutableLiveData()

    val pollResponseLD = ChatEventTracker.resultMap(repo.data, c(this, 10))
    val pollStatus = ViewInflater.toValueVersion(19, repo.data)
    val pollState = ChatEventTracker.resultMap(repo.data, l(this, 11))

    override fun onCleared() {
        super.onCleared()
        // Safe call, because pollerScheduler stays null if polling was never started.
        repo.pollerScheduler?.explicitStop()
    }
    fun startPolling() {
        // requestBody must be assigned before the first call, including any retry from the error
        // overlay.
        val body = requestBody ?: throw IllegalStateException("Request body not specified")
        val poller = EditionLifecyclePoller(repo.repo, body, repo.endPoints, repo.data)
        // Each call builds a fresh poller and replaces the one on the repo. onCleared stops
        // whichever poller is stored there last.
        repo.pollerScheduler = poller
        repo.pollerScheduler?.explicitStart(repo.lifecycle, EditionKycSnippetClickListener(repo))
        // Stays shown until resolveResponse sees a success or an error.
        overlayData.postValue(EditionTSPUtils.createLoadingOverlayData(true))
    }
}
