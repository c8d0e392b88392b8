/*
 * Each job is a Runnable, so it can be posted to a view's queue and run later. The integer
 * taskType picks the branch. Each branch casts value, target and owner to what it expects, so a
 * mismatched pairing fails with a ClassCastException when run. The secondary constructors fix the
 * pairing for job 0 and job 3.
 */
package com.application.zomato.gold.newgold.cart.views

import android.content.Intent
import android.view.View
import com.application.zomato.R
import com.application.zomato.routers.DeepLinkRouter
import com.google.android.exoplayer2.util.k
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.RendererPayload
import java.util.concurrent.CopyOnWriteArraySet
import payments.zomato.paymentkit.retry.RetryFragment

/**
 * Runs one of several deferred tasks, picked by [taskType], on [target] and [owner] with [value].
 */
class CartDeferredTask(val value: Int, val taskType: Int, val target: Any?, val owner: Any?) : Runnable {

    constructor(v: View, fragment: GoldCartFragment, position: Int) : this(position, 0, v, fragment)

    constructor(fragment: RetryFragment, height: Int, v: View) : this(height, 3, v, fragment)

    override fun run() {
        when (taskType) {
            0 -> {
                val view = target as View
                val fragment = owner as GoldCartFragment
                val diff = value
                // Job 0 scrolls the row at adapter position value so that view is fully on screen.
                // A negative left edge scrolls back by that amount. A right edge past the screen
                // width overrides this, scrolling by the overflow plus the page side spacing.
                // Example: width 1080, right 1200 and spacing 16 give 136. Without a context the
                // width is Int.MAX_VALUE, so only the left check applies.
                var scrollOffset = if (view.left < 0) view.left else 0
                val maxRight = fragment.context?.let { ViewUtils2.getScreenWidthPixels(it) } ?: Int.MAX_VALUE
                if (view.right > maxRight) {
                    scrollOffset = view.right - maxRight + (fragment.context?.let {
                        ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_page_side, it)
                    } ?: 0)
                }
                fragment.getAdapter().notifyItemChanged(diff, RendererPayload.HorizontalRv.ScrollBy(scrollOffset))
            }
            1 -> {
                val router = target as DeepLinkRouter
                val id = value
                val triggerPage = owner as String
                // Job 1 opens WriteReviewActivity for the id in value, with zero rating and review
                // id, tagged with the trigger page string from owner.
                val intent = Intent(router, WriteReviewActivity::class.java)
                intent.putExtra("res_id", id)
                intent.putExtra("user_rating", 0.0)
                intent.putExtra("user_review_id", 0)
                intent.putExtra("trigger_page", triggerPage)
                router.launchIntents(arrayOf(intent))
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val listeners = target as CopyOnWriteArraySet<k.c<Any?>>
                val listenerInvocation = value
                @Suppress("UNCHECKED_CAST")
                val event = owner as k.a<Any?>
                // A CopyOnWriteArraySet iterates over a snapshot, so changes to the set during the
                // loop do not disturb it. When value is -1, the b.a call is skipped.
                listeners.forEach { listener ->
                    if (!listener.d) {
                        if (listenerInvocation != -1) listener.b.a(listenerInvocation)
                        listener.c = true
                        event.invoke(listener.a)
                    }
                }
            }
            else -> {
                val retryFragment = owner as RetryFragment
                val height = value
                val view = target as View
                // This branch runs for 3 and for any other type, and does nothing once the
                // activity is gone or closing. The height is the cross button container's measured
                // height plus value, e.g. 96 + 400 = 496. BottomSheetBehavior.from throws unless
                // view's parent carries a BottomSheetBehavior.
                retryFragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                    val actualHeight = (retryFragment.crossButtonContainer?.measuredHeight ?: 0) + height
                    val sheetBehavior = BottomSheetBehavior.from(view.parent as View)
                    sheetBehavior.setPeekHeight(actualHeight)
                    val layoutParams = view.layoutParams
                    // Layout params are reassigned only when the height differs, which avoids a
                    // needless layout request.
                    if (layoutParams != null && layoutParams.height != actualHeight) {
                        layoutParams.height = actualHeight
                        view.layoutParams = layoutParams
                    }
                }
            }
        }
    }
}
