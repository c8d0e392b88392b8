package com.zomato.library.mediakit.photos.album

import com.zomato.library.mediakit.databinding.LayoutPhotoTextViewBinding
import com.zomato.ui.atomiclib.utils.rv.BindingViewHolder

/**
 * An album row of the album list: binding a PhotoAlbumItem hands it to the row's
 * PhotoAlbumItemBinder, which shows its cover image, title and photo count. A tap on the row hands
 * the bound item to the binder's listener.
 */
class PhotoAlbumViewHolder(
    binding: LayoutPhotoTextViewBinding
) : BindingViewHolder<LayoutPhotoTextViewBinding, PhotoAlbumItemBinder>(binding, binding.viewModel) {

    init {
        val binder = binding.viewModel as PhotoAlbumItemBinder
        binding.root.setOnClickListener { binder.data?.let { binder.listener.onAlbumClicked(it) } }
    }
}
