package com.application.zomato.newRestaurant.editorialReview.viewModel

import com.application.zomato.newRestaurant.editorialReview.model.EditorialCarouselData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

/**
 * The row of photos of an editorial review section. A tap on a photo hands its position and all
 * photos of the row to [interaction], which opens the viewer on it.
 */
class EditorialCarouselViewModel(private val interaction: Interaction?) : ItemViewModel() {

    interface Interaction {
        fun onCarouselPhotoClicked(index: Int, photos: ArrayList<ZPhotoDetails>)
    }

    var data: EditorialCarouselData? = null
        private set

    override fun setItem(item: Any?) {
        data = item as? EditorialCarouselData
        notifyChange()
    }

    /** The photo at [index] of the row was tapped; photos without details are left out. */
    fun onPhotoClicked(index: Int) {
        val photos = ArrayList<ZPhotoDetails>()
        data?.photos?.forEach { photoData -> photoData.photo?.let { photos.add(it) } }
        if (index < 0 || index >= photos.size) return
        interaction?.onCarouselPhotoClicked(index, photos)
    }
}
