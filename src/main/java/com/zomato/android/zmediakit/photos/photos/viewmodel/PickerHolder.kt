package com.zomato.android.zmediakit.photos.photos.viewmodel

import com.zomato.android.zmediakit.photos.photos.model.Photo

/**
 * Ties the picker's grid to its [viewModel]: taps on pictures change the selection kept in the
 * media repository, within the view model's select limit.
 */
class PickerHolder(val viewModel: MediaGridViewModel) {

    /**
     * Picks an unpicked picture, or unpicks a picked one. A pick past maxSelectLimit is refused and
     * returns false; otherwise the cell needs redrawing and true is returned.
     */
    fun onMediaClicked(photo: Photo): Boolean {
        val uri = photo.imageUri ?: return false
        val model = viewModel.mediaModel
        val selected = model.selectedPhotos ?: LinkedHashMap<String, Photo>().also { model.selectedPhotos = it }
        if (photo.isSelected) {
            photo.isSelected = false
            selected.remove(uri)
        } else {
            if (selected.size >= viewModel.maxSelectLimit) return false
            photo.isSelected = true
            selected[uri] = photo
        }
        viewModel.selectedCount = selected.size
        model.notifyLoadState(SELECTION_CHANGED)
        return true
    }

    private companion object {
        // Not one of the load states, so observers only refresh the submit button.
        const val SELECTION_CHANGED = 5
    }
}
