/*
 * Sets up the shared snippet interaction provider for the given activity with a fixed
 * search-specific key and source string.
 */
package com.library.zomato.ordering.searchv14

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider

class BannerSnippetInteractionProvider(activity: FragmentActivity) :
    SnippetInteractionProvider(
        activity,
        "key_interaction_source_search",
        "search"
    )
