/*
 * Builds the view holders for the album screen's three row kinds. Each view is inflated without
 * attaching it to the parent and is bound through data binding to a fresh view model. Header and
 * count rows use shared UI components. Album rows get a PhotoAlbumItemBinder that carries the
 * adapter's listener, which is how album clicks reach the presenter. Any other view type yields no
 * holder.
 */
package com.zomato.library.mediakit.photos.album

import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.android.zcommons.recyclerview.RvData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.mediakit.databinding.LayoutPhotoTextViewBinding
import com.zomato.ui.android.databinding.ItemNitrotextviewBinding
import com.zomato.ui.android.databinding.PageHeaderLayoutUikitBinding
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewInteractionListener
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewItemViewModel
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel
import com.zomato.ui.android.nitro.pageheader.viewholder.PageHeaderViewHolder
import com.zomato.ui.atomiclib.utils.rv.BindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.mvvm.V2BaseAdapter

class PhotoAlbumAdapter(
    var listener: PhotoAlbumAdapter.AlbumAdapterListener
) : V2BaseAdapter<RvData?>() {
    // View types: 1 page header, 2 album count text, 3 album item
    override fun createViewHolder(parent: RecyclerView, viewType: Int): BindingViewHolder<*, *>? {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.page_header_layout_uikit, parent, false)
                // Only bottom padding is kept, equal to nitro_side_padding, and it replaces any
                // padding the layout declared.
                view.setPadding(0, 0, 0, ResourceHelper.getDimensionPixelOffset(R.dimen.nitro_side_padding))
                val viewModel = PageHeaderViewModel(PageHeaderItem())
                val binding = PageHeaderLayoutUikitBinding.bind(view)
                binding.setViewModel(viewModel)
                PageHeaderViewHolder(binding, viewModel)
            }
            2 -> {
                val viewModel = NitroTextViewItemViewModel()
                val binding = DataBindingUtil.inflate<ItemNitrotextviewBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_nitrotextview, parent, false, null
                )
                // Zero padding on every side overrides whatever padding the layout gives the count
                // text.
                binding.root.setPadding(0, 0, 0, 0)
                binding.setViewModel(viewModel)
                BindingViewHolder<ItemNitrotextviewBinding, NitroTextViewItemViewModel>(binding, viewModel)
            }
            3 -> {
                // Each album holder gets its own binder, and all of them share the one adapter
                // listener.
                val binder = PhotoAlbumItemBinder(listener)
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_photo_text_view, parent, false)
                val binding = LayoutPhotoTextViewBinding.bind(view)
                binding.setViewModel(binder)
                PhotoAlbumViewHolder(binding)
            }
            else -> null
        }
    }

    /**
     * Joins album clicks and general row interactions so that one object, here the presenter, can
     * listen for both.
     */
    interface AlbumAdapterListener : PhotoAlbumItemBinder.AlbumItemListener, RecyclerViewInteractionListener
}
