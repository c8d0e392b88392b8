package com.application.zomato.user.cover.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.user.cover.model.data.ImageSelectionData
import com.application.zomato.user.cover.model.repository.CoverPhotosRepository
import com.zomato.android.zcommons.overlay.NitroOverlayData

/**
 * The cover photo picker: the photos from [repository] in [photoStore], the page overlay
 * (loading, error with retry), and whether a photo is picked so it can be submitted. The screen
 * turns the repository's results into the overlay and the photos.
 */
class CoverPhotosViewModel(
    val repository: CoverPhotosRepository,
    val listener: Listener
) : ViewModel() {

    /** Hears the action of the error shown over photos already loaded. */
    interface Listener {
        fun onActionClick()
    }

    /** The photos to pick from and the one picked. */
    class PhotoStore {
        private val imagesData = MutableLiveData<List<ImageSelectionData>>()
        val images: LiveData<List<ImageSelectionData>> = imagesData

        private val selectedData = MutableLiveData<ImageSelectionData?>()
        val selected: LiveData<ImageSelectionData?> = selectedData

        /** Replaces the photos; a picked photo that is no longer among them is dropped. */
        fun setImages(list: List<ImageSelectionData>) {
            val picked = selectedData.value
            val kept = picked?.let { p -> list.firstOrNull { it.photoId == p.photoId } }
            list.forEach { it.isSelected = it === kept }
            imagesData.postValue(list)
            if (kept == null && picked != null) selectedData.postValue(null)
        }

        /** Picks [image], unpicking the one picked before. */
        fun select(image: ImageSelectionData) {
            imagesData.value?.forEach { it.isSelected = it === image }
            selectedData.value = image
        }
    }

    val photoStore = PhotoStore()

    val overlayLiveData = MutableLiveData<NitroOverlayData>()

    /** True once photos have loaded and can be shown. */
    val loadingLiveData = MutableLiveData<Boolean>()

    /** Whether a photo is picked, which is what enables submitting. */
    val submitEnabledLiveData: LiveData<Boolean> = androidx.lifecycle.MediatorLiveData<Boolean>().apply {
        value = false
        addSource(photoStore.selected) { value = it != null }
    }

    fun fetchData() {
        repository.fetchData()
    }
}
