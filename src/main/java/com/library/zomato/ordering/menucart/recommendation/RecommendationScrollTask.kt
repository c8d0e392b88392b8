/*
 * Runs one of two deferred UI actions, picked by state, after casting the untyped constructor
 * arguments to that action's types. With state 0 it tells the listener the scroll has settled and
 * jumps close to a recommended item when it is far off. It then starts a smooth scroll to the item
 * if the position lies inside the adapter. Any other state finds the cart item that anchors a
 * tour, writes its view into the caller's ObjectRef and shows the tour for that id. An argument of
 * the wrong type throws ClassCastException at its cast.
 */
package com.library.zomato.ordering.menucart.recommendation

import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller
import com.library.zomato.ordering.menucart.models.CartUserInfoData
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOnTimeOrFreeData
import com.library.zomato.ordering.menucart.tours.DeliveryInstructionTour
import com.library.zomato.ordering.menucart.tours.OfseTour
import com.library.zomato.ordering.menucart.tours.OtofTour
import com.library.zomato.ordering.menucart.tours.PriorityDeliveryTour
import com.library.zomato.ordering.menucart.views.BaseCartFragment
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.tour.TourData
import com.zomato.ui.lib.organisms.snippets.tour.TourType
import java.io.Serializable
import kotlin.jvm.internal.Ref

class RecommendationScrollTask(
    val owner: Any?,
    val target: Any?,
    val data: Serializable?,
    val secondaryTarget: Any?,
    val extra: Any?,
    val state: Int
) : Runnable {

    override fun run() {
        when (state) {
            0 -> {
                // The listener is reached through get(). When that yields null, both callbacks are
                // skipped but scrolling still happens.
                val listenerHolder = owner as RecommendationListenerHolder
                val recyclerView = target as RecyclerView?
                val recommendedItemScrollData = data as RecommendedItemScrollData
                val smoothScroller = secondaryTarget as LinearSmoothScroller?
                val adapter = extra as UniversalAdapter?

                listenerHolder.listener?.get()?.onScrollSettled()

                recyclerView?.let {
                    val position = recommendedItemScrollData.position
                    // Hard cast: a RecyclerView with another layout manager, or with none, throws
                    // here.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                    // This gives -1 (RecyclerView.NO_POSITION) when nothing is visible. With a
                    // target of 20 the distance is then 21, so scrollToPosition gets 10.
                    val currentVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    val itemLimit = 10

                    // When the target is more than 10 items away, scrollToPosition is called 10 items short of
                    // it first. For example, with the first visible item at 5 and the target at
                    // 50, the distance is 45 and scrollToPosition gets 40.
                    if (Math.abs(currentVisibleItem - position) > itemLimit) {
                        if (currentVisibleItem > position) {
                            // Going backwards, first visible 60 and target 5 give
                            // scrollToPosition(15), which leaves the last 10 items to the smooth
                            // scroll.
                            recyclerView.scrollToPosition(position + itemLimit)
                        } else {
                            recyclerView.scrollToPosition(position - itemLimit)
                        }
                    }

                    smoothScroller?.targetPosition = position

                    // targetPosition is set even when this check fails. A null adapter counts as
                    // zero items, so nothing scrolls and onItemScrolled is not called.
                    if (position >= 0 && position < (adapter?.itemCount ?: 0)) {
                        smoothScroller?.let {
                            listenerHolder.listener?.get()?.onItemScrolled(position)
                            recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                        }
                    }
                }
            }

            else -> {
                val fragment = owner as BaseCartFragment
                // Used as an out value: element is overwritten on every run, with null when no
                // anchor view is found.
                val viewRef = target as Ref.ObjectRef<View?>
                val tourData = data as TourData
                val activity = secondaryTarget as FragmentActivity
                val window = extra as Window?

                val index = fragment.adapter.items.indexOfFirst {
                    (tourData.id == TourType.OFSE_TOUR && it is CartUserInfoData) ||
                        (tourData.id == TourType.OTOF_TOUR && it is CartOnTimeOrFreeData) ||
                        (tourData.id == TourType.PRIORITY_DELIVERY_TOUR && it is CartOnTimeOrFreeData) ||
                        (tourData.id == TourType.DELIVERY_INSTRUCTION_TOUR && it is CartDeliveryInstructionData)
                }

                // indexOfFirst gives -1 when no item matches the tour id. A holder exists only for
                // an item currently laid out in the list; otherwise anchorView is null and no tour
                // is shown.
                val anchorView = fragment.recyclerView.findViewHolderForAdapterPosition(index)?.itemView
                viewRef.element = anchorView
                if (anchorView != null) {
                    // Any other tour id shows nothing, although viewRef still holds the anchor.
                    when (tourData.id) {
                        TourType.OFSE_TOUR -> OfseTour.show(activity, anchorView, window, tourData)
                        // The OTOF and priority-delivery tours both anchor to the first
                        // CartOnTimeOrFreeData item.
                        TourType.OTOF_TOUR -> OtofTour.show(activity, anchorView, window, tourData)
                        TourType.PRIORITY_DELIVERY_TOUR -> PriorityDeliveryTour.show(activity, anchorView, window, tourData)
                        TourType.DELIVERY_INSTRUCTION_TOUR -> DeliveryInstructionTour.show(activity, anchorView, window, tourData)
                        else -> {}
                    }
                }
            }
        }
    }
}
