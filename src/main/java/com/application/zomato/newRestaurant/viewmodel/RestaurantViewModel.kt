package com.application.zomato.newRestaurant.viewmodel

import android.os.Bundle
import androidx.databinding.BaseObservable
import com.application.zomato.newRestaurant.repository.RestaurantRepository
import java.lang.ref.WeakReference

/**
 * View model of the restaurant page (bound by the restaurant header). It holds the page's
 * [repository], hands the page's sourced actions to [actionHandler], and sends the header's taps
 * (such as adding a photo) to the page through its click listener.
 */
open class RestaurantViewModel(val repository: RestaurantRepository) : BaseObservable() {

    /** The page's taps that open other screens. */
    interface ClickListener {
        /** Opens photo upload for the restaurant in [bundle] ("res_id", "res_name", "source"). */
        fun openPhotoUpload(bundle: Bundle)
    }

    val actionHandler: RestaurantActionHandler = RestaurantActionHandler()

    /** Held weakly, as the listener is the page's screen. */
    private var clickListenerRef: WeakReference<ClickListener>? = null

    val resId: Int
        get() = repository.resId

    fun setClickListener(listener: ClickListener?) {
        clickListenerRef = listener?.let { WeakReference(it) }
    }

    fun getClickListener(): ClickListener? = clickListenerRef?.get()

    /** The retry of the page's error view: the restaurant is loaded again. */
    fun onRetryClick() {
        repository.refresh()
    }
}
