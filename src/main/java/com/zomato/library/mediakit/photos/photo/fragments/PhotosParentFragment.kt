package com.zomato.library.mediakit.photos.photo.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.network.ResDataFetcher
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.library.mediakit.photos.album.AlbumActivity
import com.zomato.library.mediakit.photos.album.AlbumPresenter
import com.zomato.library.mediakit.photos.album.AlbumRepository
import com.zomato.library.mediakit.photos.photo.MerchantPhotosActivity
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

/**
 * A restaurant's photos page inside another screen: the restaurant's photo albums as a grid (the
 * restaurant is read from the arguments, as [AlbumActivity] reads its extras), with the loading and
 * error overlay drawn over it. Picking an album opens its photos full screen.
 */
class PhotosParentFragment : Fragment(), AlbumPresenter.AlbumSelectionListener {

    /** Loads and lists the albums; its refresh() reloads them. */
    var photosPresenter: AlbumPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val recyclerView = RecyclerView(context)
        val overlay = BaseNitroOverlay<NitroOverlayData>(context)
        root.addView(recyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(overlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val presenter = AlbumPresenter(AlbumRepository(ResDataFetcher(), 24, arguments), this)
        photosPresenter = presenter
        presenter.setupRecyclerView(recyclerView)
        presenter.overlayLD.observe(viewLifecycleOwner) { overlay.setItem(it) }
        return root
    }

    override fun onDestroyView() {
        photosPresenter?.onDestroy()
        photosPresenter = null
        super.onDestroyView()
    }

    /** Opens [album]'s photos from the first one, as the albums screen does. */
    override fun onAlbumSelected(restaurant: RestaurantCompact, album: PhotoAlbum) {
        val context = context ?: return
        startActivity(Intent(context, MerchantPhotosActivity::class.java).apply {
            putExtra("res_id", restaurant.id)
            putExtra("res_name", restaurant.name)
            putExtra("res_locality_verbose", restaurant.localityVerbose)
            putExtra("res_thumb_image", restaurant.thumbimage)
            putExtra(AlbumActivity.POSITION, 0)
            putExtra(AlbumActivity.ALBUM, album)
        })
    }
}
