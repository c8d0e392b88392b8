package com.library.zomato.ordering.history.view

import androidx.fragment.app.Fragment
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel

/**
 * Base of the history pages that list their entries through a search view model (the page's own
 * [getSearchViewModel]); a change it observes reloads the list from the start.
 */
abstract class GenericHistoryFragment : Fragment() {
    abstract fun getSearchViewModel(): SearchViewModel
}
