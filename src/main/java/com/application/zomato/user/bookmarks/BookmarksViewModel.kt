package com.application.zomato.user.bookmarks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.application.zomato.user.genericlisting.utils.GenericListingUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The bookmarks page: the rows of the collections page [repository] loads, its title, and the
 * overlay while it loads or failed (retry loads it again). [refreshEvent] asks for a fresh load
 * when the user comes back to the page.
 */
class BookmarksViewModel(val repository: BookmarksRepository) : ViewModel() {

    class Factory(private val collectionQuery: String?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            BookmarksViewModel(BookmarksRepository(collectionQuery)) as T
    }

    val refreshEvent = MutableLiveData<Unit>()

    val rvItems: LiveData<List<UniversalRvData>> = repository.pageLiveData.map { resource ->
        resource.data?.takeIf { resource.status == Resource.Status.SUCCESS }
            ?.let { GenericListingUtils().map(it, null) }.orEmpty()
    }

    val title: LiveData<String?> = repository.pageLiveData.map { it.data?.headerTitle?.title?.text }

    val overlay: LiveData<NitroOverlayData> = repository.pageLiveData.map { resource ->
        NitroOverlayData().apply {
            sizeType = 1
            when (resource.status) {
                Resource.Status.SUCCESS -> overlayType = 0
                Resource.Status.LOADING -> overlayType = 2
                Resource.Status.ERROR -> {
                    overlayType = 1
                    ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
                    ncvRefreshClickListener = android.view.View.OnClickListener { repository.refresh() }
                }
            }
        }
    }
}
