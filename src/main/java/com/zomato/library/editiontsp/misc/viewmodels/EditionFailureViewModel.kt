package com.zomato.library.editiontsp.misc.viewmodels

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.misc.repositories.EditionRepository
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * The failure page of the edition card screens: it asks [repository] for the page of a key and
 * turns the answer into the overlay (a loader while loading, a retry page on error) and the page's
 * texts, image and retry button.
 */
class EditionFailureViewModel(private val repository: EditionRepository) : ViewModel() {

    /** What the page's button does, from the page last shown. */
    var clickAction: ActionItemData? = null

    /** The key of the last page asked for; a retry without a key asks for it again. */
    private var lastKey: String? = null

    val overlayLiveData: LiveData<NitroOverlayData?> = repository.failurePageLiveData.map { resource ->
        when (resource.status) {
            Resource.Status.LOADING -> NitroOverlayData().apply {
                sizeType = 5
                overlayType = NitroOverlayData.OVERLAY_TYPE_PROGRESS
            }
            Resource.Status.ERROR -> NitroOverlayData().apply {
                sizeType = 5
                overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
                noContentViewData = NoContentViewData(resource.message)
                setNcvRefreshClickListener { getPage(null) }
            }
            else -> NitroOverlayData().apply { overlayType = NitroOverlayData.OVERLAY_TYPE_NONE }
        }
    }

    /** The page once it has loaded; null while loading or after an error. */
    val resultLiveData: LiveData<EditionFailurePageData?> = repository.failurePageLiveData.map { resource ->
        val response = resource.data
        if (resource.status != Resource.Status.SUCCESS || response == null) null
        else EditionFailurePageData(
            titleData = ZTextData.create(25, response.titleData),
            subtitleData = ZTextData.create(13, response.subtitleData),
            image = response.imageData?.url?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) },
            retryButton = response.btnSubmit
        )
    }

    /** Asks for the failure page of [key]. */
    fun postFailurePage(key: String?) {
        lastKey = key
        getPage(key)
    }

    /** Asks for the page of [key] again, or for the last page asked for when [key] is null. */
    fun getPage(key: String?) {
        repository.fetchFailurePage(key ?: lastKey)
    }

    /** What the failure page shows: its title and subtitle in their page styles, image and retry button. */
    data class EditionFailurePageData(
        val titleData: ZTextData?,
        val subtitleData: ZTextData?,
        val image: Uri?,
        val retryButton: ButtonData?
    )

    companion object {
        const val DEFAULT_STATE = 0

        /** Builds this view model on [repository], whatever class is asked for. */
        class Factory(private val repository: EditionRepository) : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = EditionFailureViewModel(repository) as T
        }
    }
}
