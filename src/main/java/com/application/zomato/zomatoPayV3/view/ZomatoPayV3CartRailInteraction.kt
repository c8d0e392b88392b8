package com.application.zomato.zomatoPayV3.view

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider

/**
 * The snippet taps of the rail over the pay cart's amount field, heard in [activity] under the
 * pay cart's interaction source (the name is the one the cart's observers use for it).
 */
class `ZomatoPayV3CartFragment$observeEvents$1$26$1$1`(
    activity: FragmentActivity
) : SnippetInteractionProvider(activity, INTERACTION_SOURCE) {

    companion object {
        const val INTERACTION_SOURCE = "key_interaction_source_zomato_pay_v3_cart"
    }
}
