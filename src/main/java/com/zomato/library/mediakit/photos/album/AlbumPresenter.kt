/*
 * Drives the album grid. On construction it becomes its repository's listener and starts a load,
 * then turns the repository's loading, error and success reports into overlay states and adapter
 * rows. On success it lays out a page header, a count line and one item per album. Album clicks
 * return through the adapter listener and are matched back to the repository's PhotoAlbum by
 * category id before going to the selection listener. The repository's albums and restaurant are
 * only read here.
 */
package com.zomato.library.mediakit.photos.album

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.android.zcommons.recyclerview.RvData
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.repository.BaseRepository
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvData
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem
import com.zomato.ui.android.recyclerView.RvItemDecoration
import com.zomato.ui.android.simpleRvActivity.GenericRvPresenter
import com.zomato.ui.atomiclib.utils.rv.mvvm.V2BaseAdapter
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class AlbumPresenter(
    var repository: AlbumRepository,
    var listener: AlbumSelectionListener?
) : GenericRvPresenter(), BaseRepository.RepositoryListener, PhotoAlbumAdapter.AlbumAdapterListener {
    interface AlbumSelectionListener {
        fun onAlbumSelected(restaurant: RestaurantCompact, album: PhotoAlbum)
    }

    /**
     * The listener must be set before loadAlbums, because with cached albums the repository calls
     * onSuccess directly from inside loadAlbums.
     */
    init {
        repository.listener = this
        repository.loadAlbums()
    }

    /** Loads the albums again (a retry after an error or an empty page). */
    fun refresh() {
        repository.loadAlbums()
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // Album items take one of two columns, all other rows span the full width
        val layoutManager = GridLayoutManager(context, 2)
        // Rows of view type 3 (album items) take one of the two columns. The header, the count
        // text and every row asked for before an adapter exists take both. For example, with three
        // albums the rows are: header, count, two albums side by side, then the third alone.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapter = getAdapter()
                return if (adapter != null) {
                    if ((getAdapter() as PhotoAlbumAdapter).getItemViewType(position) == 3) 1 else 2
                } else 2
            }

        }
        return layoutManager
    }

    override fun createAdapter(): V2BaseAdapter<*> {
        return PhotoAlbumAdapter(this)
    }

    /**
     * Each non-null album whose categoryId equals the clicked item's fires onAlbumSelected, so
     * repeated ids each fire. Nothing fires without albums, a restaurant or a category id on the
     * item.
     */
    override fun onAlbumClicked(item: PhotoAlbumItem) {
        val albums = repository.albums ?: return
        val restaurant = repository.restaurant ?: return
        for (album in albums) {
            if (album == null) continue
            if (item.categoryId != null && item.categoryId?.equals(album.categoryId) == true) {
                listener?.onAlbumSelected(restaurant, album)
            }
        }
    }

    override fun onError(message: String?) {
        overlayNCV.setOverlayType(1)
        // Retrying from the error overlay reloads, which reuses cached albums when they belong to
        // this restaurant.
        overlayNCV.setNcvRefreshClickListener {
            repository.loadAlbums()
        }
        updateRecyclerViewOverlays(overlayNCV)
    }

    override fun onLoading() {
        overlayNCV.setOverlayType(2)
        updateRecyclerViewOverlays(overlayNCV)
    }

    override fun onSuccess() {
        overlayNCV.setOverlayType(0)
        updateRecyclerViewOverlays(overlayNCV)

        val adapter = getAdapter() as PhotoAlbumAdapter
        val data = mutableListOf<RvData?>()
        val albums = repository.albums
        // A missing restaurant name or locality becomes an empty string in the header. With no
        // albums, only the header row is shown.
        val title = repository.restaurant?.name ?: ""
        val location = repository.restaurant?.localityVerbose ?: ""
        val header = PageHeaderItem(title, location).also { it.type = 1 }
        data.add(header)
        if (!CollectionUtils.isEmpty(albums)) {

            // The single-album string is used only for exactly one album, and the counted string
            // for any larger number.
            val countText =
                if ((albums?.size ?: 0) == 1) ResourceHelper.getString(R.string.single_album)
                else ResourceHelper.getStringWithCount(R.string.num_of_albums, albums?.size ?: 0)
            data.add(
                NitroTextViewRvData().apply {
                    setText(countText)
                    setNitroTextViewType(2)
                    setTextViewColor(0)
                    type = 2
                }
            )
            albums?.forEach { album ->
                val albumImageUrl = if (!CollectionUtils.isEmpty(album?.photos)) {
                    album?.photoList?.get(0)?.url ?: ""
                } else ""
                // The singular photo string is chosen only when totalPhotoCount is 1. A null count
                // goes to the plural string unchanged.
                val photoCount = if ((album?.totalPhotoCount ?: 0) == 1)
                    ResourceHelper.getFormattedString(R.string.single_photo_all_caps, album?.totalPhotoCount)
                else ResourceHelper.getFormattedString(R.string.num_of_photos_all_caps, album?.totalPhotoCount)

                // The item keeps the album's categoryId, which onAlbumClicked later uses to find
                // the PhotoAlbum again.
                data.add(
                    PhotoAlbumItem(
                        categoryId = album?.categoryId,
                        title = album?.name,
                        countText = photoCount,
                        imageUrl = albumImageUrl,
                        type = 3
                    )
                )
            }
        }

        adapter.setData(data)
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        recyclerView.addItemDecoration(RvItemDecoration())
    }
}
