/*
 * Two roles are chosen by type: type 0 drives the fragment's loading or error overlay, and any
 * other type renders a single list item into the content container. That item is drawn with the
 * same view renderer the adapter uses for its class, so it looks like a row of the list. A type 0
 * value must be non-null NitroOverlayData, or the cast throws.
 */
package com.application.zomato.user.genericlisting.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.pulltorefresh.PullToRefreshState

class OverlayObserver(val fragment: GenericListingFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val overlayData = value as NitroOverlayData

                with(fragment) {
                    overlay?.setItem(overlayData)
                    // Overlay types 1 and 2 show the overlay, and every other type hides it.
                    when (overlayData.overlayType) {
                        1, 2 -> {
                            overlay?.setVisibility(View.VISIBLE)
                            overlay?.run {
                                // Uses the overlay's background colour data, falling back to sushi
                                // white when that data resolves to no colour.
                                var bgColor = ViewUtils2.getColorFromData(context, backgroundColorData) ?: run {
                                    ContextCompat.getColor(context, R.color.sushi_white)
                                }
                                setBackgroundColor(bgColor)
                            }
                        }
                        else -> {
                            overlay?.setVisibility(View.GONE)
                        }
                    }
                }

            }

            else -> {
                val data = value as PullToRefreshState?
                with(fragment) {
                    contentContainer?.let { container ->
                        container.removeAllViews()
                        val itemdata = (data?.getData() as? UniversalRvData)
                        itemdata?.let {
                            // Stops here when the adapter has no renderer registered for this
                            // item's class.
                            val rendererIndex = adapter?.getRendererIndex(itemdata.javaClass) ?: return@let
                            val renderer = adapter?.viewRenderers?.get(rendererIndex)
                                    as UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>?
                            renderer?.run {
                                val pfHolder = createViewHolder(container)
                                bindView(itemdata, pfHolder)

                                val itemView = pfHolder.itemView
                                // Full width and wrap-content height inside the FrameLayout
                                // container.
                                itemView.layoutParams =
                                    FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                container.addView(itemView)
                                // The runnable runs once, just before the container's next draw,
                                // when the added view has been laid out.
                                OneShotPreDrawListener.add(
                                    container,
                                    androidx.camera.camera2.internal.MultiTaskRunnable(container, 3, fragment, itemdata)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
