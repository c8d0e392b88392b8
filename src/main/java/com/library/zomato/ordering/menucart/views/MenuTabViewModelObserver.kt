/*
 * Forwards one of two streams to a MenuTabViewModel. caseIndex 0 expects a pair of an optional
 * string and a position and updates that item. Any other index ignores the value and refreshes.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.viewmodels.MenuTabFragmentViewModelImpl
import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel
import kotlin.Pair

class MenuTabViewModelObserver(viewModel: MenuTabFragmentViewModelImpl, val caseIndex: Int) : Observer<Any?> {
    val viewModel: MenuTabViewModel = viewModel

    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                val viewModel = viewModel
                val pair = value as Pair<String?, Number>
                val first = pair.first
                // Taking a Number accepts any numeric type, and toInt truncates, so 3.7 becomes
                // position 3.
                viewModel.updateItemAtPosition(pair.second.toInt(), first)
            }
            else -> {
                val viewModel = viewModel
                viewModel.refresh()
            }
        }
    }
}
