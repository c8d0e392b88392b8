package com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.zomato.restaurantkit.databinding.ItemResMenuThumbBinding
import com.zomato.restaurantkit.newRestaurant.models.MenuThumbData
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuThumbViewModel
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Holder of the menu thumbnail strip: a bound strip is handed to its view model and rebound. */
class MenuThumbViewHolder(
    val binding: ItemResMenuThumbBinding,
    val viewModel: MenuThumbViewModel
) : RecyclerView.ViewHolder(binding.root), DataBindable<MenuThumbData> {

    override fun setData(data: MenuThumbData?) {
        viewModel.setItem(data)
        binding.executePendingBindings()
    }
}
