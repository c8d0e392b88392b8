/*
 * Builds and shows a tooltip anchored to a view through EditionKycEventObserver.Builder, either as
 * a plain message with an optional text action or from a NitroTooltipV2Config with a markdown
 * title, close icon and up to two buttons. Both paths report onDismiss and stop when there is no
 * anchor or no text. Otherwise they dismiss this helper's previous tooltip, build a new one and
 * size its root view from the screen width. They then wire its views and post show() on the anchor
 * after a delay. The companion weakly holds the tooltip last shown by the simple path, so
 * dismissTooltip can close it from anywhere.
 */
package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import android.app.Activity
import com.library.zomato.ordering.menucart.rv.viewholders.cart.MultiTypeClickListener
import com.library.zomato.ordering.newpromos.view.viewrender.ClickDispatchListener
import com.library.zomato.ordering.orderForSomeOne.view.ClickHandler
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.crystal.data.CrystalUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.interfaces.TooltipListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import kotlin.jvm.internal.Ref

class NitroTooltipHelper {
    /**
     * The tooltip this helper built last, replaced on every show call; the click listeners and the
     * posted show() read it when they run, so they act on whichever tooltip is current then, not
     * the one that existed when they were set up.
     */
    @JvmField
    var tooltip: EditionKycEventObserver? = null

    /** Heard when the tooltip's close button is tapped: it dismisses the tooltip on screen. */
    @JvmField
    val dismissListener: NitroTooltip.TooltipDismissListener? = NitroTooltip.TooltipDismissListener { tooltip?.dismiss() }

    /**
     * marginFromAnchorView is a dimension resource id resolved to pixels below, while
     * screenSidePadding is already in pixels.
     */
    fun showTooltip(context: Context,
                    anchorView: View?,
                    delay: Long,
                    text: CharSequence?,
                    ctaText: String?,
                    showArrow: Boolean,
                    animateTooltip: Boolean,
                    focusable: Boolean,
                    shouldLock: Boolean,
                    marginFromAnchorView: Int,
                    screenSidePadding: Float,
                    listener: TooltipListener?,
                    screenWidthRatio: Float) {
        // A missing anchor or empty text ends the call with onDismiss and no onShow, so a caller
        // waiting on the tooltip lifecycle still gets an end event.
        anchorView ?: run {
            listener?.onDismiss()
            return
        }

        if (TextUtils.isEmpty(text)) {
            listener?.onDismiss()
            return
        }

        // Closes the tooltip this helper built earlier so one helper never has two on screen.
        tooltip?.dismiss()

        val isCtaEmpty = TextUtils.isEmpty(ctaText)
        val rectOnScreen = CrystalUtils.getRectOnScreen(anchorView)

        // Example: screen height 2000, anchor bottom 600 gives 1000 > 600, so Gravity.BOTTOM;
        // anchor bottom 1400 gives Gravity.TOP.
        val popupGravity = if (ViewUtils2.getDefaultScreenHeight() / 2 > rectOnScreen.bottom)
            Gravity.BOTTOM
        else
            Gravity.TOP

        tooltip = EditionKycEventObserver.Builder(context).apply {
            this.marginFromAnchorView = context.resources.getDimension(marginFromAnchorView)
            this.anchorView = anchorView
            this.message = text
            useTransparentOverlay = false
            gravity = popupGravity
            // Without a CTA a touch anywhere closes the tooltip; with one it stays until the
            // action is tapped or it is closed another way.
            dismissOnOutsideTouch = isCtaEmpty
            dismissOnInsideTouch = isCtaEmpty
            this.shouldLock = shouldLock
            this.animateTooltip = animateTooltip
            this.showArrow = showArrow
            backgroundColor = AppUtils.getColor(R.color.z_text_color)
            duration = 500L
            // The adapter also records this tooltip in the companion on show and clears the record
            // on dismiss.
            callback = TooltipCallbackAdapter(listener)
            showListener = EditionKycSpacingProvider(listener)
            contentView = LayoutInflater.from(context).inflate(R.layout.nitro_tooltip, null, false)
            messageViewId = R.id.message
            this.focusable = focusable
        }.build()

        val layoutParams = tooltip?.rootView?.layoutParams
        // Example: width 1080 px, padding 8 px, ratio 0.5 gives (1080 - 16) * 0.5 = 532 px.
        layoutParams?.width = ((ViewUtils2.getDefaultScreenWidth() - 2 * screenSidePadding) * screenWidthRatio).toInt()
        tooltip?.rootView?.layoutParams = layoutParams

        val actionView = tooltip?.findViewById<ZTextView>(R.id.action)
        if (!isCtaEmpty) {
            actionView?.text = ctaText
        } else {
            actionView?.visibility = View.GONE
        }

        // The listener holds the helper rather than the tooltip, so a tap dismisses whatever
        // tooltip the helper holds at that moment.
        actionView?.setOnClickListener(ActionClickListener(listener, this))

        // If another show call replaces the tooltip before the delay ends, the newer tooltip is
        // the one shown.
        anchorView.postDelayed({ tooltip?.show() }, delay)
    }

    /**
     * Same as showTooltip with no delay and the width ratio moved ahead of the margin arguments.
     */
    fun showTooltipSimple(context: Context,
                          anchorView: View?,
                          text: CharSequence?,
                          ctaText: String?,
                          showArrow: Boolean,
                          animateTooltip: Boolean,
                          focusable: Boolean,
                          shouldLock: Boolean,
                          screenWidthRatio: Float,
                          marginFromAnchorView: Int,
                          screenSidePadding: Float,
                          listener: TooltipListener?) {
        showTooltip(
            context,
            anchorView,
            0L,
            text,
            ctaText,
            showArrow,
            animateTooltip,
            focusable,
            shouldLock,
            marginFromAnchorView,
            screenSidePadding,
            listener,
            screenWidthRatio
        )
    }

    /**
     * Preset: no arrow, animated, focusable, not locked, full width ratio, micro margin resource,
     * nano spacing in pixels as side padding and no listener.
     */
    fun showTooltipWithText(context: Context, anchorView: View?, text: String?, ctaText: String?) {
        showTooltipSimple(
            context, anchorView, text, ctaText, false, true, true, false, 1f,
            R.dimen.sushi_spacing_micro,
            context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano).toFloat(),
            null
        )
    }

    /**
     * Unlike showTooltip, the margin is used as given in pixels, gravity may be fixed by the
     * config, and the callback leaves the companion's shownTooltip untouched, so dismissTooltip
     * does not reach tooltips shown here.
     */
    fun showTooltipWithConfig(activity: Activity, config: NitroTooltipV2Config) {
        with(config) {
            val anchorView = anchorView ?: run {
                tooltipListener?.onDismiss()
                return
            }
            if (TextUtils.isEmpty(titleData.text)) {
                tooltipListener?.onDismiss()
                return
            }

            tooltip?.dismiss()

            // One mutable flag shared by ShowListenerWrapper and the close button's click
            // listener, so both see the same value.
            val closeClicked = Ref.BooleanRef()

            // Int.MIN_VALUE means no gravity was given: place the tooltip above or below the anchor by its position
            val computedGravity = if (popupGravity == Int.MIN_VALUE) {
                val rectOnScreen = CrystalUtils.getRectOnScreen(anchorView)
                if (ViewUtils2.getDefaultScreenHeight() / 2 > rectOnScreen.bottom)
                    Gravity.BOTTOM
                else
                    Gravity.TOP
            } else {
                popupGravity
            }

            // The !! throws if the color data does not resolve to a color.
            val finalBackgroundColor = ViewUtils2.getColorFromData(activity, bgColorData)!!

            tooltip = EditionKycEventObserver.Builder(activity).apply {
                this.marginFromAnchorView = config.marginFromAnchorView
                this.anchorView = anchorView
                this.useTransparentOverlay = config.useTransparentOverlay
                gravity = computedGravity
                this.dismissOnOutsideTouch = config.dismissOnOutsideTouch
                this.dismissOnInsideTouch = config.dismissOnInsideTouch
                this.shouldLock = config.shouldLock
                this.animateTooltip = config.animateTooltip
                this.showArrow = config.showArrow
                backgroundColor = finalBackgroundColor
                this.animStyleRes = config.animStyleRes
                duration = 500L
                callback = TooltipCallbackWrapper(config.tooltipListener)
                showListener = ShowListenerWrapper(config.tooltipListener, closeClicked)
                contentView = LayoutInflater.from(activity).inflate(R.layout.nitro_tooltip_v2, null, false)
                messageViewId = R.id.message
                this.focusable = config.isFocusable
            }.build()

            val layoutParams = tooltip?.rootView?.layoutParams
            layoutParams?.width =
                ((ViewUtils2.getDefaultScreenWidth() - 2 * tooltipSidePadding) * tooltipScreenWidthRatio).toInt()
            tooltip?.rootView?.layoutParams = layoutParams

            val actionButton = tooltip?.findViewById<ZButton>(R.id.action)
            val secondaryActionButton = tooltip?.findViewById<ZButton>(R.id.secondary_action)

            val tooltipTextView = tooltip?.findViewById<ZTextView>(R.id.message)
            ViewUtils2.applyMarkdownText(tooltipTextView, titleData, 8, false, 1, null)

            val closeButton = tooltip?.findViewById<FrameLayout>(R.id.close_button)
            if (showCloseIcon) {
                closeButton?.visibility = View.VISIBLE
                closeButton?.setOnClickListener(
                    ClickDispatchListener(
                        closeClicked,
                        10,
                        this@NitroTooltipHelper
                    )
                )
            } else {
                closeButton?.visibility = View.GONE
            }

            val internalActionListener = actionListener
            // Each button is shown only when its data exists and has non-empty text; otherwise it
            // is hidden.
            if (primaryButtonData != null && !TextUtils.isEmpty(primaryButtonData.text)) {
                actionButton?.setButtonData(R.dimen.dimen_0, primaryButtonData, true)
                actionButton?.let {
                    ViewUtils2.setOnClickWithTracking(
                        it,
                        { primaryButtonData },
                        MultiTypeClickListener(internalActionListener, 12, this@NitroTooltipHelper)
                    )
                }
            } else {
                actionButton?.visibility = View.GONE
            }

            if (secondaryButtonData != null && !TextUtils.isEmpty(secondaryButtonData.text)) {
                secondaryActionButton?.setButtonData(R.dimen.dimen_0, secondaryButtonData, true)
                secondaryActionButton?.let {
                    ViewUtils2.setOnClickWithTracking(
                        it,
                        { secondaryButtonData },
                        ClickHandler(internalActionListener, 3, this@NitroTooltipHelper)
                    )
                }
            } else {
                secondaryActionButton?.visibility = View.GONE
            }

            // The same color fills tooltip_layout and tints the close icon's glyph.
            tooltip?.findViewById<View>(R.id.tooltip_layout)
                ?.setBackgroundColor(finalBackgroundColor)
            (tooltip?.findViewById<View>(R.id.close_icon) as? ZIconFontTextView)?.setTextColor(
                finalBackgroundColor
            )

            // A zero radius leaves the root view's outline as built.
            if (cornerRadius != 0f) {
                ViewUtils2.applyOutlineRoundRect(cornerRadius, 0, tooltip?.rootView)
            }

            anchorView.postDelayed({ tooltip?.show() }, tooltipDelay)
        }
    }

    /**
     * Forwards tooltip events to the listener and keeps the companion's shownTooltip in step: set
     * on show, cleared on dismiss.
     */
    private class TooltipCallbackAdapter(private val listener: TooltipListener?) : EditionKycEventObserver.TooltipCallback {
        override fun onDismiss() {
            onTooltipDismissed()
            listener?.onDismiss()
        }

        override fun onShow(tooltip: EditionKycEventObserver) {
            // A weak reference, so this static field does not keep the tooltip and its views
            // alive.
            shownTooltip = java.lang.ref.WeakReference(tooltip)
            listener?.onShow()
        }
    }

    private class ActionClickListener(private val listener: TooltipListener?, private val helper: NitroTooltipHelper) :
        com.zomato.ui.atomiclib.utils.DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            listener?.onActionClick()
            // Dismisses only while showing, so a tap after the tooltip has closed just reports the
            // click.
            helper.tooltip?.takeIf { it.isShowing }?.dismiss()
        }
    }


    /**
     * State here is shared by every helper instance.
     */
    companion object {
        /** The tooltip on screen now, whichever helper showed it; cleared when it is dismissed. */
        private var shownTooltip: java.lang.ref.WeakReference<EditionKycEventObserver>? = null

        /** Dismisses the tooltip on screen, if any (for example when its screen goes away). */
        @JvmStatic
        fun dismissTooltip() {
            shownTooltip?.get()?.takeIf { it.isShowing }?.dismiss()
            // Cleared even when nothing was showing, so a collected or closed tooltip leaves no
            // stale entry.
            shownTooltip = null
        }

        @JvmStatic
        fun onTooltipDismissed() {
            // Called from the adapter's onDismiss; it only forgets the reference because the
            // tooltip is already closing.
            shownTooltip = null
        }
    }
}
