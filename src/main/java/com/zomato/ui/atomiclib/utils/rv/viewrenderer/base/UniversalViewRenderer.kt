/*
 * Base renderer that prepares a row's item view on every bind, before subclass content is applied.
 * It copies the item's accessibility text into the view's content description. It then picks a
 * press-scale state-list animator depending on whether the item carries a click action. Subclasses
 * steer this through open hooks, and shouldAddScaleAnimation decides whether the animator step
 * runs at all.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.animation.AnimatorInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.StateAnimatorConfig
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.atomiclib.utils.AccessibleData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

abstract class UniversalViewRenderer<DATA : UniversalRvData, VH : RecyclerView.ViewHolder>(
    type: Class<out DATA>
) : AbstractViewRenderer<DATA, VH>(type) {

    /**
     * The width in pixels this renderer's rows are sized against; 0 until a list sets it, and the
     * sizing helpers then use the screen width.
     */
    @get:JvmName("getViewWidthValue")
    var viewWidth: Int = 0

    /** Same as [viewWidth]. */
    fun getViewWidth(): Int = viewWidth

    open fun shouldAddScaleAnimation(): Boolean = true
    open fun getClickView(view: View?): View? = null
    /**
     * Uses the crash logger's config when AppUtils has a crash logger that returns one; otherwise
     * a default-constructed config.
     */
    open fun getPerformanceAnalysisTrackerConfig(): PerformanceAnalysisTrackerConfig =
        AppUtils.crashLogger?.getPerformanceAnalysisTrackerConfig()
            ?: PerformanceAnalysisTrackerConfig()
    open fun getTrackingDataProvider(item: DATA): TrackingData2? = null
    open fun shouldOverrideStateListProtocol(): Boolean = false

    override fun bindView(item: DATA, holder: VH?) {

        (item as? AccessibleData)?.let {
            // Runs only for AccessibleData items; a null description or text assigns null, which
            // clears what a recycled view held.
            holder?.itemView?.contentDescription = it.contentDescription?.accessibilityTextToRead
        }

        (holder?.itemView)?.let { view ->
            val clickActionProvider = item as? ClickActionProvider
            val clickAction = clickActionProvider?.clickAction
            val stateAnimatorConfigData = item as? StateAnimatorConfig
            val removeStateAnimator = stateAnimatorConfigData?.shouldRemoveStateListAnimator == true

            // takeIf turns false into null so the let below is skipped; the view then keeps
            // whatever animator it already had rather than having it cleared.
            val shouldAddAnimationComputed = shouldAddScaleAnimation().takeIf { it }

            shouldAddAnimationComputed?.let {
                // The animator is removed unless the item is a ClickActionProvider with a non-null
                // clickAction and StateAnimatorConfig does not ask for removal; an item that is
                // not a StateAnimatorConfig counts as not asking.
                if (clickActionProvider == null || clickAction == null || removeStateAnimator) {
                    view.stateListAnimator = null
                } else {
                    view.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                        view.context, R.animator.scale_animator
                    )
                }
            }
        }
    }

    override fun rebindView(item: DATA, holder: VH?, payloads: List<Any>) {
        super.rebindView(item, holder, payloads)
    }

}
