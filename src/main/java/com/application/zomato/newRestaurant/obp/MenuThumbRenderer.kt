/*
 * Creates view holders for menu thumbnail items in a recycler list. It inflates the thumbnail
 * layout and binds it through data binding to a new view model, which reports to the shared
 * interaction listener. It then wraps the binding and view model in a holder.
 */
package com.application.zomato.newRestaurant.obp

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.application.zomato.newRestaurant.listeners.RestaurantInteractionListener
import com.zomato.restaurantkit.databinding.ItemResMenuThumbBinding
import com.zomato.restaurantkit.newRestaurant.models.MenuThumbData
import com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders.MenuThumbViewHolder
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuThumbViewModel
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HolderBindingViewRenderer

class MenuThumbRenderer(
    val interactionListener: RestaurantInteractionListener
) : HolderBindingViewRenderer<MenuThumbData, MenuThumbViewHolder>(
    MenuThumbData::class.java
) {

    override fun createViewHolder(group: ViewGroup): MenuThumbViewHolder {
        val view = ViewInflater.inflate(group, "parent", R.layout.item_res_menu_thumb, group, false)
        // Each holder gets its own view model, but all of them share the single listener given to
        // the renderer.
        val viewModel = MenuThumbViewModel(interactionListener)
        val binding = ItemResMenuThumbBinding.bind(view)
        // Attaching the view model to the binding lets the layout's binding expressions read from
        // it.
        binding.setViewModel(viewModel)
        return MenuThumbViewHolder(binding, viewModel)
    }
}
