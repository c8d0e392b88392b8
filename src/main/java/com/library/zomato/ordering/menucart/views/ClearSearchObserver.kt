/*
 * Ignores the emitted value and clears search on the view model, if one exists.
 */
package com.library.zomato.ordering.menucart.views

class ClearSearchObserver(private val fragment: MenuFragment) : (Any) -> Unit {
    override fun invoke(it: Any) {
        fragment.viewModel?.clearSearch()
    }
}
