/*
 * Applies values from one observed source to the gift cart fragment's animation, footer and
 * navigation, and the kind given at construction picks the branch. Kind 0 plays
 * DineActionProgressData through dineActionHelper. Kind 1 shows, fills and sizes the footer cart
 * button, or hides the footer on null. Any other kind starts an activity for result from an Intent
 * and request-code pair. The fragment's animateFooter flag is shared state: it is set after a
 * slide-in and cleared when the footer hides, so the slide plays once each time the footer
 * reappears.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils

import androidx.lifecycle.Observer

import com.application.zomato.R
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.snippets.GenericCartButton

class GiftCartAnimationObserver(
    private val kind: Int,
    private val fragment: GiftCartFragment
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                with(fragment) {
                    // This is a non-null cast, so a null value throws instead of being skipped.
                    val data = t as DineActionProgressData
                    dineActionHelper.value.animate(
                        data, UiKitTracker.ANIMATION_TYPE
                    )
                }
            }

            1 -> {
                with(fragment) {
                    val data = t as GenericCartButton.CartButtonData?

                    data?.let {
                        bottomFooterContainer?.visibility = View.VISIBLE
                        cartButton?.setData(it)
                        if (!animateFooter) {
                            animateFooter = true
                            val slideInAnimation =
                                AnimationUtils.loadAnimation(
                                    bottomFooterContainer?.context,
                                    R.anim.item_animation_slide_from_bottom
                                )
                            bottomFooterContainer?.startAnimation(slideInAnimation)
                        }

                        // A subtitle with non-empty text picks size_100; a null subtitle, null
                        // text or empty text picks size_80.
                        val bottomFooterMinHeightRes =
                            if (it.subtitle?.text?.isNotEmpty() == true)
                                R.dimen.size_100 else R.dimen.size_80
                        ViewUtils.setMinHeight(
                            ResourceHelper.getDimensionPixelSize(bottomFooterMinHeightRes), bottomFooterContainer
                        )
                    } ?: run {
                        bottomFooterContainer?.visibility = View.GONE
                        animateFooter = false
                    }
                }
            }

            else -> {
                with(fragment) {
                    // Generics are erased at runtime, so only the Pair itself is checked and its
                    // two parts are used as they come.
                    val result = t as Pair<Intent?, Int>?
                    result?.run {
                        if (isAdded) {
                            activity?.run {
                                if (isFinishing.not() && isDestroyed.not()) {
                                    // this@with is the fragment, so the result comes back to the
                                    // fragment's onActivityResult.
                                    this@with.startActivityForResult(
                                        result.first,
                                        result.second
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
