/*
 * Suspends while reading the view model's rail channel, binding each item to the fragment's rail
 * helper in arrival order.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.viewmodels.MenuPageViewModel
import kotlinx.coroutines.channels.consumeEach

suspend fun collectSubcategoryRails(
    viewModel: MenuPageViewModel,
    fragment: MenuFragment
) {
    val channel = viewModel.subcategoryRailChannel
    // consumeEach cancels the channel when this loop ends or fails.
    channel.consumeEach { railData ->
        fragment.subcategoryRailHelper.bind(railData)
    }
}
