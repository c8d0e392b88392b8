package com.application.zomato.newRestaurant.editorialReview.viewModel

import android.view.View
import androidx.databinding.BaseObservable
import com.application.zomato.activities.ClickHandler
import com.application.zomato.newRestaurant.editorialReview.model.data.LocationVideoSnippetData

/**
 * A video of the location videos list with its restaurant's wishlist state. The wishlist tap
 * ([wishlistClickListener]) asks [listener] for login when logged out, else flips the restaurant's
 * wishlist flag (sent to the server) and tells [listener].
 */
class LocationVideoSnippetVM(var data: LocationVideoSnippetData?, val listener: Listener?) : BaseObservable() {

    interface Listener {
        fun onLoginRequired()

        fun onWishlistToggled(resId: Int, wishlisted: Boolean)
    }

    val wishlistClickListener: View.OnClickListener = ClickHandler(this, 12)

    fun isWishlisted(): Boolean = data?.restaurant?.wishlistFlag == true

    fun setItem(item: LocationVideoSnippetData?) {
        data = item
        notifyChange()
    }
}
