package com.library.zomato.ordering.feed.ui.fragment.base

import androidx.fragment.app.Fragment
import com.zomato.commons.network.Resource

/**
 * A fragment that shows the result of one API call: [handleResource] turns each state of the
 * call into a loader, an error or the loaded data.
 */
abstract class BaseApiFragment<T> : Fragment() {

    abstract fun showLoading(show: Boolean)

    abstract fun showError(message: String?)

    abstract fun onDataLoaded(data: T)

    fun handleResource(resource: Resource<T>) {
        when (resource.status) {
            Resource.Status.LOADING -> showLoading(true)
            Resource.Status.SUCCESS -> {
                showLoading(false)
                val data = resource.data
                if (data != null) onDataLoaded(data) else showError(resource.message)
            }
            Resource.Status.ERROR -> {
                showLoading(false)
                showError(resource.message)
            }
            else -> Unit
        }
    }
}
