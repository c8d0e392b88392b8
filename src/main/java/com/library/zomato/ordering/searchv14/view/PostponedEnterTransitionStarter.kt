/*
 * Starts the host activity's postponed enter transition, doing nothing once the fragment has no
 * activity.
 */
package com.library.zomato.ordering.searchv14.view

import kotlin.jvm.internal.Lambda

private class PostponedEnterTransitionStarter(private val fragment: AutoSuggestionTabsFragment) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        fragment.activity?.supportStartPostponedEnterTransition()
    }
}
