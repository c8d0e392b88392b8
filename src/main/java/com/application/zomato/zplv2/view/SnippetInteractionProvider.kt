package com.application.zomato.zplv2.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The snippet taps of a match page, heard for [fragment] in its [activity] under the page's
 * interaction source.
 */
class SnippetInteractionProvider(
    val fragment: Fragment,
    activity: FragmentActivity
) : com.library.zomato.ordering.home.repo.SnippetInteractionProvider(activity, INTERACTION_SOURCE, "") {

    companion object {
        const val INTERACTION_SOURCE = "key_interaction_source_zpl_v2"
    }
}
