/*
 * Applies LiveData values to the dining status fragment's views, and the constructor's mode
 * decides how each value is read. Mode 0 reads the value as overlay data. It pushes that data into
 * the fragment's overlay and sets the bottom button's visibility from the overlay type. Any other
 * mode reads the value as optional animated snippet data. Non-null data shows, colors and sizes
 * the animation container and posts a delayed runnable on it, while null hides the container.
 * Every view is reached through a nullable fragment field, so each view step is skipped when that
 * view is absent.
 */
package com.application.zomato.zomatoPayV2.statusPage

import android.view.View
import android.widget.LinearLayout
import androidx.camera.camera2.internal.k
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1.ZAnimatedSnippetDataType1

internal class StatusPageAnimationObserver(
        val fragment: ZPayDiningStatusFragment,
        val mode: Int
    ) : Observer<Any> {

    override fun onChanged(value: Any) {
        when(mode) {
            0 -> {
                // The cast is unchecked against the mode, so a value of another type here throws
                // ClassCastException.
                val data = value as NitroOverlayData
                @Suppress("UNCHECKED_CAST")
                (fragment.overlay as NitroOverlay<NitroOverlayData>).setItem(data)
                data.overlayType.let {
                    // Any overlay type other than 0 counts as shown. For example, type 0 leaves
                    // the bottom button VISIBLE, while type 1 or 2 sets it to GONE.
                    val dataShown = it != 0
                    fragment.bottomButton?.visibility =
                        if (dataShown) View.GONE
                        else View.VISIBLE
                    // Overlay type 1 clears the list
                    if (data.overlayType == 1) {
                        fragment.adapter.clearData()
                    }
                }
            }
            else -> {
                // The nullable cast lets a null emission reach the else branch, which hides the
                // container instead of throwing.
                val animationData = (value as ZAnimatedSnippetDataType1?)
                if (animationData != null) {
                    fragment.animatedViewContainer?.visibility = View.VISIBLE
                    fragment.animatedSnippet?.setData(animationData)
                    // The color is resolved against the container's context, with transparent as
                    // the fallback. When bgColor is null, the container keeps whatever background
                    // it already had.
                    fragment.animatedViewContainer?.let { container ->
                        animationData.bgColor?.let { bgColor ->
                            container.setBackgroundColor(bgColor.getColor(
                                container.context,
                                ContextCompat.getColor(
                                    container.context,
                                    android.R.color.transparent
                                )
                            ))
                        }
                    }

                    fragment.animatedSnippet?.let {
                        // Falls back to the default size when the animation size is missing
                        val width = animationData.animatedImage?.animationData?.width?.toIntOrNull()
                            ?.let { size -> ViewUtils2.dpToPxSystemInt(size) }
                            ?: ResourceHelper.getDimensionPixelOffset(R.dimen.size_200)
                        // Width and height fall back independently. A width of "120" becomes 120
                        // dp converted to pixels, while a height of "auto" fails toIntOrNull and
                        // takes size_200.
                        val height = animationData.animatedImage?.animationData?.height?.toIntOrNull()
                            ?.let { size -> ViewUtils2.dpToPxSystemInt(size) }
                            ?: ResourceHelper.getDimensionPixelOffset(R.dimen.size_200)
                        // These new LinearLayout params replace the Lottie view's existing params
                        // entirely, so any margins or weight set on it earlier are dropped.
                        it.snippetView.getLottieAnimationView().layoutParams =
                            (LinearLayout.LayoutParams(width, height))
                    }

                    // The delay is in milliseconds, so a duration of 1500 waits 1.5 s. A null
                    // duration posts the runnable with no delay.
                    fragment.animatedViewContainer?.let { container ->
                        container.postDelayed(
                            k(fragment, 10, container),
                            (animationData.duration ?: 0).toLong()
                        )
                    }
                } else {
                    fragment.animatedViewContainer?.visibility = View.GONE
                }
            }
        }
    }
}
