/*
 * Image-load callback for the review header. When loading fails, it clears hasProductImage on the
 * header view model and notifies two bound properties so the layout can update. Start and success
 * do nothing.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import android.graphics.Bitmap
import android.widget.ImageView
import com.zomato.zimageloader.ZImageLoader

class EditorialReviewHeaderImageListener(val viewModel: EditorialReviewHeaderViewModel): ZImageLoader.ImageLoadListener {
    override fun onLoadingFailed(e: Exception?, dataSources: List<*>?) {
        viewModel.hasProductImage = false
        viewModel.notifyPropertyChanged(717)
        viewModel.notifyPropertyChanged(709)
    }

    override fun onLoadingComplete(view: ImageView?, resource: Bitmap) {

    }

    override fun onLoadingStarted() {

    }

}
