/*
 * Drives the information strip shown at the bottom of screens. It fetches the strip's rule set off
 * the main thread and merges the rule set, cart and full-width signals into LiveData. It also
 * works out how much bottom height the strip and the cart button take, and animates the strip in
 * or out. A screen opts in through setupPromotionStrip or observeStripVisibility, which attach
 * three observers to the fragment's view lifecycle; the observers share boxed flags, so each one
 * sees the others' latest state. Showing and hiding both post an animation runnable to the strip
 * root, and every visible change, colour update and shown event happens in that animation's start
 * callback.
 */
package com.daldelia.quickdelivery.common.helpers

import android.animation.Animator
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.databinding.LayoutInformationStripBinding
import com.calvizo.calvizoCommonsKit.ui.animation.common.ViewAnimationRunnable
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationRuleSet
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationStripSnippetType
import com.daldelia.blinkitanalytics.AnalyticsTracker
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.ui.widgets.common.models.CartButtonState
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.lib.utils.BottomSheetSizer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A singleton, so stripColorLiveData and the fetch scope are shared by every screen that uses the
 * strip, and the last show or hide sets the colour for all of them.
 */
object InformationStripHelper {

    /** The rule set the strip shows; null hides it. */
    val ruleSetLiveData: MutableLiveData<InformationRuleSet?>
        get() = InformationRuleSetResolver.ruleSetLiveData

    /**
     * The colour resource the bar under the strip takes, set as the strip shows (white) or hides
     * (transparent); the same colour its screen's StripUpdateListener is given.
     */
    val stripColorLiveData: MutableLiveData<Int> = MutableLiveData()

    /** A failed fetch leaves the last rule set in place. */
    private val fetchScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })

    /**
     * Fetches the strip's rule set in the background and posts it to [ruleSetLiveData]; with
     * [performCartCheck], a cart the server reports as ordered is cleared as well.
     */
    fun fetchUpdatedInformationRuleSet(performCartCheck: Boolean) {
        // Each call launches an independent job on the IO dispatcher, and nothing here cancels the
        // scope, so a fetch can outlive the screen that started it.
        fetchScope.launch {
            fetchUpdatedInformationRuleSetBody(performCartCheck)
        }
    }

    /**
     * Builds a new mediator on every call over the shared rule-set LiveData and the cart LiveData,
     * plus the sizer's full-width LiveData when a sizer is given; with no sizer, only the first
     * two feed it.
     */
    fun createStripLiveData(bottomSheetSizer: BottomSheetSizer?): MediatorLiveData<Any?> {
        val mediator = MediatorLiveData<Any?>()
        mediator.addSource(InformationRuleSetResolver.ruleSetLiveData, LiveDataDispatcher(mediator, 0))
        mediator.addSource(QuickDeliveryLib.getCartManager().cartLiveData, ResultObserver(mediator,0))
        bottomSheetSizer?.let {
            // LiveDataObserver type 0 rebuilds a CartButtonState from the mediator's current strip
            // and cart flags plus the Boolean it receives, so the mediator's value must be null or
            // a CartButtonState whenever this source fires.
            mediator.addSource(it.getFullWidthLiveData(), LiveDataObserver(mediator,0))
        }
        return mediator
    }

    fun getStripHeight(
        screenBottomViewData: CartButtonState,
        height: Int? = null,
        reducedHeight: Int? = null
    ): Int {
        // The caller-supplied heights only apply when the strip is not shown on its own
        val reducedHeightValue =
            if (!screenBottomViewData.isFullWidth && screenBottomViewData.isStripVisible) {
                // Not full width with the strip showing ignores both caller heights, for example
                // cart visible gives qd_bottom_cart_strip_height, and cart hidden gives dimen_0.
                if (screenBottomViewData.isCartVisible)
                    ResourceHelper.getDimension(R.dimen.qd_bottom_cart_strip_height).toInt()
                else ResourceHelper.getDimension(R.dimen.dimen_0).toInt()
            } else if (screenBottomViewData.isCartVisible)
                // When the full-width flag is set or the strip is hidden, the caller's heights
                // take over: a visible cart uses reducedHeight, otherwise height is used, and each
                // falls back to its dimension when null.
                reducedHeight ?: ResourceHelper.getDimension(R.dimen.qd_bottom_cart_strip_height).toInt()
            else height ?: ResourceHelper.getDimension(R.dimen.dimen_0).toInt()
        // Adds size_52 when full width, else size_30 when only the strip shows, else nothing; for
        // example, strip hidden, cart hidden and no heights gives dimen_0 plus 0. Each dimension
        // is truncated to Int on its own.
        val finalHeight = reducedHeightValue +
                if (screenBottomViewData.isFullWidth) ResourceHelper.getDimension(R.dimen.size_52).toInt()
                else if (screenBottomViewData.isStripVisible) ResourceHelper.getDimension(R.dimen.size_30).toInt()
                else 0
        return finalHeight
    }

    /** The room a list leaves at its bottom for the strip and cart button of [state]. */
    fun getBottomPadding(state: CartButtonState): Int = getStripHeight(state)

    /**
     * Shows the promotion strip of [fragment] while its rules say so; [host] sizes it when it is a
     * [BottomSheetSizer] (a host activity with a bottom sheet).
     */
    fun setupPromotionStrip(binding: LayoutInformationStripBinding, fragment: Fragment, host: Any?) =
        observeStripVisibility(binding, fragment, host as? BottomSheetSizer)

    /** The strip state of a screen, sized by [host] when there is one. */
    fun getStripLiveData(host: BottomSheetSizer?): MediatorLiveData<Any?> = createStripLiveData(host)

    /**
     * Reads viewLifecycleOwner, so it must be called once the fragment's view exists, and all
     * three observers stop when that view is destroyed.
     */
    fun observeStripVisibility(binding: LayoutInformationStripBinding, fragment: Fragment, sizer: BottomSheetSizer?) {
        val hasStripVisible =
            when (fragment) {
                is ViewBindingFragment<*> -> {
                    fragment.shouldShowInformationStrip()
                }
                is ViewBindingBottomSheetFragment<*> -> {
                    fragment.isInformationStripEnabled()
                }
                else -> null
            }
        // Fragments other than the two base types, or a false answer, return before anything is
        // observed.
        if (hasStripVisible != true) {
            return
        }

        // These boxes are shared by all three observers, so each one reads the flags and cart
        // value that the others last wrote.
        val isCartVisible = Ref.BooleanRef()
        val isStripVisible = Ref.BooleanRef()
        val cartData = Ref.ObjectRef<Float?>()
        // Passed on as null when the fragment does not implement StripUpdateListener.
        val stripUpdateListener = fragment as? StripUpdateListener
        InformationRuleSetResolver.ruleSetLiveData.observe(
            fragment.viewLifecycleOwner,
            RuleSetObserver(binding, stripUpdateListener, isStripVisible, isCartVisible, cartData)
        )
        // With no sizer, the full-width observer is never attached.
        sizer?.getFullWidthLiveData()?.observe(
            fragment.viewLifecycleOwner,
            AerobarObserver(
                binding,
                stripUpdateListener,
                isCartVisible,
                isStripVisible,
                cartData
            )
        )
        QuickDeliveryLib.getCartManager().cartLiveData.observe(
            fragment.viewLifecycleOwner,
            CartTotalObserver(
                binding,
                stripUpdateListener,
                isCartVisible,
                isStripVisible,
                cartData
            )
        )
    }

    fun showInformationStrip(
        binding: LayoutInformationStripBinding,
        ruleset: InformationRuleSet?,
        stripUpdateListener: StripUpdateListener?
    ) {

        // A non-null rule set posts the show animation first and then fills the snippet straight
        // away, so the data is already set when the posted animation starts; a null rule set hides
        // the strip.
        if (ruleset != null) {
            // The payload carries only the title text, which may be null; the event name is added
            // later, when the show animation starts.
            val eventMap = hashMapOf<String, Any?>(
                "title" to ruleset.title?.text
            )
            showStripWithAnalytics(binding, stripUpdateListener, eventMap)
            (binding.informationStrip as InformationStripSnippetType).setData(ruleset)
        } else {
            hideStrip(binding, stripUpdateListener)
        }
    }

    /**
     * Nothing changes until the posted animation starts; then the colour goes transparent, the
     * root becomes gone, and the snippet's content and confetti are hidden.
     */
    fun hideStrip(binding: LayoutInformationStripBinding, stripUpdateListener: StripUpdateListener?) {
        // The root view must be a LinearLayout and informationStrip must be an
        // InformationStripSnippetType, or these casts throw.
        val root = binding.rootView as LinearLayout
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                // The listener and stripColorLiveData get the same colour, and because the
                // LiveData is set with setValue, this callback has to run on the main thread.
                stripUpdateListener?.onStripUpdated(R.color.color_transparent)
                stripColorLiveData.value = R.color.color_transparent
                root.visibility = View.GONE
                val rootBinding =
                    (binding.informationStrip as InformationStripSnippetType).binding
                OrderingUtils.setVisibleOrGone(rootBinding.viewData, false)
                OrderingUtils.setVisibleOrGone(rootBinding.confetti, false)
                root.translationY = 0f
            }

            override fun onAnimationEnd(p0: Animator) = Unit

            override fun onAnimationCancel(p0: Animator) = Unit

            override fun onAnimationRepeat(p0: Animator) = Unit
        }

        // View.post queues the runnable behind pending main-thread work, so the hide happens after
        // this call returns.
        root.post(
            ViewAnimationRunnable(2000f, listener, root)
        )
    }

    fun showStripWithAnalytics(
        binding: LayoutInformationStripBinding,
        stripUpdateListener: StripUpdateListener?,
        analyticsPayload: HashMap<String, Any?>
    ) {
        val root = binding.rootView as LinearLayout
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                stripUpdateListener?.onStripUpdated(R.color.sushi_white)
                stripColorLiveData.value = R.color.sushi_white
                root.visibility = View.VISIBLE
                val rootBinding =
                    (binding.informationStrip as InformationStripSnippetType).binding
                OrderingUtils.setVisibleOrGone(rootBinding.viewData, true)
                OrderingUtils.setVisibleOrGone(rootBinding.confetti, true)
                // The caller's map is changed in place, gaining event_name before it is tracked,
                // each time this start callback runs.
                analyticsPayload["event_name"] = "Information Strip Shown"
                AnalyticsTracker.trackEvent(analyticsPayload)
            }

            override fun onAnimationEnd(p0: Animator) = Unit

            override fun onAnimationCancel(p0: Animator) = Unit

            override fun onAnimationRepeat(p0: Animator) = Unit
        }

        root.post(ViewAnimationRunnable(0f, listener, root))
    }
}
