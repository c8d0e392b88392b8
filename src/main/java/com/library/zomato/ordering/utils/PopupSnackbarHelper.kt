/*
 * Shows offer snackbars inside a FrameLayout and builds a custom alert dialog from alert data. For
 * snackbars, the runtime type of the snippet data picks one of three snippet views. The parent's
 * first child is reused when it already has that class; otherwise it is replaced. showAlert copies
 * AlertData into CustomAlertPopupData and hands it to showCustomAlertPopup, which inflates a
 * layout, styles it through ProUnlockedPopupViewHolder, shows an AlertDialog, reports impression
 * and cancel events, and can schedule an auto-dismiss. The only state shared across calls is
 * isPopupShowing, which is set when a dialog is shown and cleared when it goes away.
 */
package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.application.zomato.genericHeaderFragmentComponents.GenericHeaderUtils
import com.application.zomato.newRestaurant.viewholders.ViewClickListener
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.views.ButtonActionListener
import com.library.zomato.ordering.menucart.views.OfferSnackBarCallbacks
import com.library.zomato.ordering.menucart.views.ProUnlockedPopupViewHolder
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarPageSource
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarSnippetType2
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.zdatakit.utils.ActivityRouter
import java.lang.ref.WeakReference

object PopupSnackbarHelper {

    @JvmField
    var isPopupShowing = false

    /**
     * Only child 0 of parent is inspected. If it is already the snippet class that matches the
     * data type, it is rebound in place, keeping the listener it was built with. Otherwise a new
     * snippet is built with listeners wrapping the callbacks and data of this call.
     */
    @JvmStatic
    fun showOfferSnackbar(
        context: Context,
        parent: FrameLayout,
        offerSnackbatData: OfferSnackBarData,
        callbacks: OfferSnackBarCallbacks?
    ) {
        val snackbarSnippetData = offerSnackbatData.snackbarSnippetData
        var view: View? = null
        var viewUsed: View? = null
        // This value becomes isViewReused. It is evaluated at the end of each branch with the same
        // test used to pick the view. Example: parent holds a SnackbarSnippetType2 and the data is
        // Type3, so a new Type3 is built, the result is false, and the parent is cleared and
        // refilled below.
        val isViewReused = if (snackbarSnippetData is SnackbarSnippetDataType3) {
            viewUsed = if (parent.childCount > 0 && parent.getChildAt(0) is SnackbarSnippetType3) {
                parent.getChildAt(0)
            } else {
                SnackbarSnippetType3(context, null, 0, SnackbarActionListener(callbacks))
            }
            view = viewUsed?.apply {
                // Margins are reset to zero on every call, including for a reused view.
                ViewUtils2.setMarginsFromResources(
                    this, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0)
            }
            (view as? SnackbarSnippetType3)?.setData(snackbarSnippetData)
            parent.childCount > 0 && parent.getChildAt(0) is SnackbarSnippetType3
        } else if (snackbarSnippetData is SnackbarSnippetDataType2) {
            // The minimised state comes from the callbacks' stored state for this offer id and is
            // written into the data object itself. It is null when callbacks, the id or the state
            // is missing, and the check at the margin step then treats null as not minimised.
            snackbarSnippetData.showMinimisedView = callbacks?.getSnackbarState(offerSnackbatData.offerData?.id)?.showMinimisedView
            viewUsed = if (parent.childCount > 0 && parent.getChildAt(0) is SnackbarSnippetType2) {
                parent.getChildAt(0)
            } else {
                SnackbarSnippetType2(context, null, 0,
                    OfferSnackbarListener(callbacks, offerSnackbatData),
                    SnackbarPageSource.SOURCE_MENU)
            }
            view = viewUsed?.apply {
                // Fresh FrameLayout.LayoutParams start with zero margins. Margins are therefore
                // set after the layout params are replaced, never before.
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
                // Minimised: no margins at all. Otherwise: page-side margins on start, end and
                // bottom, with no top margin.
                if (snackbarSnippetData.showMinimisedView == true) {
                    ViewUtils2.setMarginsFromResources(this, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0)
                } else {
                    ViewUtils2.setMarginsFromResources(this, R.dimen.sushi_spacing_page_side, R.dimen.dimen_0, R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side)
                }
            }
            (view as? SnackbarSnippetType2)?.setData(snackbarSnippetData)
            parent.childCount > 0 && parent.getChildAt(0) is SnackbarSnippetType2
        } else if (snackbarSnippetData is SnackbarSnippetDataType1) {
            // The offer's tag is copied into the snippet data before binding, so the Type1 view
            // renders it.
            snackbarSnippetData.tagData = offerSnackbatData.offerTag
            viewUsed = if (parent.childCount > 0 && parent.getChildAt(0) is SnackbarSnippetType1) {
                parent.getChildAt(0)
            } else {
                SnackbarSnippetType1(context, null, 0, OfferSnackBarActions(callbacks, offerSnackbatData))
            }
            view = viewUsed
            (view as? SnackbarSnippetType1)?.setData(snackbarSnippetData)
            parent.childCount > 0 && parent.getChildAt(0) is SnackbarSnippetType1
        } else {
            // Data of any other type leaves view null and isViewReused false, so the block below
            // skips and the parent is left untouched.
            view = viewUsed
            false
        }
        // A reused view is already the parent's child. A new view first clears everything in the
        // parent, including a snippet of another type, and is then added as the only child.
        if (view != null && !isViewReused) {
            parent.removeAllViews()
            parent.addView(view)
        }
    }

    /**
     * Does nothing when context is null or ActivityRouter reports the activity invalid. Context
     * serves only as this null guard. The popup data gets title font type 39 instead of the 38
     * fallback used later, and the auto-dismiss time converted with toInt(). No dismiss callback
     * is passed on.
     */
    fun showAlert(context: Context?, activity: Activity?, alertData: AlertData, view: ZLottieAnimationView?) {
        context?.let {
            if(!ActivityRouter.isActivityInvalid(activity)) {
                // Only a weak reference to the activity is kept, and showCustomAlertPopup and its
                // delayed tasks re-check it before use.
                val activityWeakReference = WeakReference(activity)
                val customAlertPopupData = CustomAlertPopupData().apply {
                    header = alertData.header
                    title = alertData.title
                    subtitle = alertData.message
                    subtitle2 = alertData.subtitle2
                    actionButton = alertData.positiveAction
                    imageData = alertData.image
                    defaultTitleFontType = 39
                    alertData.autoDismissData?.timeInSeconds?.let { autoDismissTime = it.toInt() }
                    overlayConfettiAnimation = alertData.overlayAnimation
                    showingPopupId = alertData.alertId
                    tagData = alertData.tagData
                    shouldShowCrossButton = alertData.shouldShowCrossButton
                    extractAndSaveBaseTrackingData(alertData)
                }
                showCustomAlertPopup(activityWeakReference, customAlertPopupData, view, null)
            }
        }
    }

    /**
     * Returns silently if the reference or its activity is gone. The steps run in this order:
     * inflate the view and bind it through the holder, show the dialog, set the flag, record the
     * impression, attach the dismiss listener, then optionally schedule the auto-dismiss.
     */
    @JvmStatic
    fun showCustomAlertPopup(
        activityRef : WeakReference<Activity?>?,
        customAlertPopupData: CustomAlertPopupData,
        view: ZLottieAnimationView?,
        dismissCallback: DismissCallback?) {
        val activity = activityRef?.get() ?: return
        val popupView = LayoutInflater.from(activity).inflate(R.layout.layout_pro_unlocked,  null, false).apply {

            // The Lottie view passed in by the caller is separate from the popup. It is made
            // visible and played 200 ms later on the main looper, whether or not the dialog is
            // still open.
            Handler(Looper.getMainLooper()).postDelayed({
                view?.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                }
            }, 200)

        }
        val builder = AlertDialog.Builder(activity, R.style.dialog_transparent_regular)
        builder.setView(popupView)
        val dialog = builder.create()
        dialog.window?.let { ViewInflater.setWindowBackground(0, it) }
        // The window dim is changed only when dimAmount is set; otherwise the dialog style's dim
        // stays.
        customAlertPopupData.dimAmount?.toFloat()?.let { amount ->
            dialog.window?.setDimAmount(amount)
        }

        // The holder calls this to close the popup. It dismisses only while the activity is valid
        // and the dialog is showing. That dismissal also runs the dismiss listener attached below,
        // which clears the flag again and reports the cancel event.
        val holder = ProUnlockedPopupViewHolder(popupView, object : ProUnlockedPopupViewHolder.Callback {
            override fun onDismiss() {
                isPopupShowing = false
                if (!ActivityRouter.isActivityInvalid(activityRef?.get()) && dialog?.isShowing == true) {
                    dialog?.dismiss()
                }
            }

        })

        /* Set background color to the View */

        val cornerRadius = ResourceHelper.getDimen(R.dimen.sushi_corner_radius_large)
        // The background colour comes from bgColor and falls back to z_color_background when it
        // resolves to null. The container and the background image are both rounded with the same
        // large corner radius.
        ViewUtils.setRoundedBackgroundColor(cornerRadius, ViewUtils2.getColorFromData(holder.itemView.context,
            customAlertPopupData.bgColor)?.toInt() ?: ResourceHelper.getColor(R.color.z_color_background), holder.containerLayout)
        ViewUtils2.applyOutlineRoundRect(cornerRadius, 0, holder.bgImageView)

        // Example: no bgImage and id "nu" gives sushi_spacing_extra. This value is used only as
        // top and bottom container padding when there is no top image.
        val margin = if(customAlertPopupData.bgImage != null){
            R.dimen.sushi_spacing_femto
        }
        else if(customAlertPopupData.showingPopupId == "pro"){
            R.dimen.sushi_spacing_loose
        }
        else{
            R.dimen.sushi_spacing_extra
        }

        // With a top image, the container gets only a base bottom padding and the margin chosen
        // above is not applied.
        customAlertPopupData.imageTopData?.let {
            ViewUtils2.loadImageOrHide(holder.topImageView, it, null)
            ViewUtils2.setPaddingDefaults(holder.containerLayout, b = R.dimen.sushi_spacing_base)
        } ?: run {
            holder.topImageView.visibility = View.GONE
            holder.containerLayout?.let {
                ViewUtils2.setPaddingDefaults(it, t = margin, b = margin)
            }
        }

        holder.headerTextView?.let {
            ViewUtils2.applyMarkdownTextDefaults(
                it,
                ZTextData.Companion.create(25, customAlertPopupData.header, colorId = R.color.sushi_grey_800)
            )
        }

        // Falls back to 38 when no title font type is set; popups built by showAlert always carry
        // 39.
        holder.titleTextView?.let {
            ViewUtils2.applyMarkdownTextDefaults(
                it,
                ZTextData.Companion.create(customAlertPopupData.defaultTitleFontType
                    ?: 38, customAlertPopupData.title)
            )
        }

        holder.subtitleTextView?.let {
            ViewUtils2.applyMarkdownTextDefaults(
                it,
                ZTextData.Companion.create(24, customAlertPopupData.subtitle)
            )
        }

        // This top padding is applied first. The popup-id switch further down also sets
        // subtitle2's top padding, and it runs after this.
        if (customAlertPopupData.shouldAddCustomSubtitlePadding == true) {
            holder.subtitle2TextView?.setPadding(
                0,
                ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_micro, holder.itemView.context),
                0,
                0
            )
        }

        holder.subtitle2TextView?.let {
            ViewUtils2.applyMarkdownTextDefaults(
                it,
                ZTextData.Companion.create(13, customAlertPopupData.subtitle2)
            )
        }

        // Gravity changes only when the text data carries an alignment; otherwise the layout's own
        // gravity stays.
        customAlertPopupData.title?.alignment?.let {
            holder.titleTextView.gravity = ViewUtils2.getTextGravity(it)
        }

        customAlertPopupData.subtitle?.alignment?.let {
            holder.subtitleTextView.gravity = ViewUtils2.getTextGravity(it)
        }

        customAlertPopupData.subtitle2?.alignment?.let {
            holder.subtitle2TextView.gravity = ViewUtils2.getTextGravity(it)
        }

        holder.tagView?.setZTagData(customAlertPopupData.tagData)

        // Only an explicit true shows the cross button; null hides it.
        if (customAlertPopupData.shouldShowCrossButton == true) {
            holder.crossButton?.visibility = View.VISIBLE
        } else {
            holder.crossButton?.visibility = View.GONE
        }

        // Layout tweaks per popup id. For "nu", the wrap-content image size set here is
        // overwritten below when imageData carries both width and height.
        when (customAlertPopupData.showingPopupId) {
            "pro" -> {
                holder.subtitle2TextView?.let { ViewUtils2.setPaddingDefaults(it, t = R.dimen.sushi_spacing_loose) }
            }
            "nu" -> {
                holder.animationView?.repeatCount = LottieDrawable.INFINITE
                holder.headerTextView?.let { ViewUtils2.setMarginsDefaults(it, b = R.dimen.sushi_spacing_extra) }
                holder.subtitle2TextView?.let { ViewUtils2.setPaddingDefaults(it, t = R.dimen.sushi_spacing_pico) }
                holder.ctaButton?.layoutParams?.apply {
                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                holder.imageView?.layoutParams?.apply {
                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    this.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            else -> {
                holder.subtitle2TextView?.let { ViewUtils2.setPaddingDefaults(it, t = R.dimen.sushi_spacing_page_side) }
            }
        }

        ZButton.bindButtonData(holder.ctaButton, customAlertPopupData.actionButton)

        // Buttons with no type or type "text" get fixed macro/mini padding; other types keep what
        // bindButtonData applied.
        when(customAlertPopupData.actionButton?.type) {
            null, "text" -> {
                holder.ctaButton.setPadding(
                    ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_macro, holder.itemView.context),
                    ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_mini, holder.itemView.context),
                    ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_macro, holder.itemView.context),
                    ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_mini, holder.itemView.context)
                )
            }
        }


        holder.ctaButton.setOnClickListener(
            ViewClickListener(customAlertPopupData, 4, holder, activityRef)
        )

        holder.crossButton.setOnClickListener(
            ButtonActionListener(holder, 1)
        )
        // An animation URL wins over an image URL, and empty strings count as absent. Outcomes:
        // animation only, image only, or neither view shown.
        customAlertPopupData.imageData?.animationData?.url?.takeIf { it.isNotEmpty() }?.let {
            holder.imageView?.visibility = View.GONE
            holder.animationView?.visibility = View.VISIBLE

            holder.animationView?.setAnimationFromUrl(it)
            holder.animationView?.playLottieAnimation()
        }
            ?: run {
                customAlertPopupData.imageData?.url?.takeIf { it.isNotEmpty() }?.let {
                    holder.imageView?.apply {
                        visibility = View.VISIBLE
                        // Width and height are in dp and converted with dpToPx. Both were checked
                        // non-null on this line before the !! uses.
                        if (customAlertPopupData.imageData?.width != null && customAlertPopupData.imageData?.height != null) {
                            val layoutParams = this.layoutParams
                            layoutParams.width = customAlertPopupData.imageData?.width?.let {
                                    it1 -> customAlertPopupData.imageData?.let {

                                GenericHeaderUtils.dpToPx(it1)

                            }
                            }!!
                            layoutParams.height = customAlertPopupData.imageData?.height?.let {
                                    it1 -> customAlertPopupData.imageData?.let {

                                GenericHeaderUtils.dpToPx(it1)

                            }
                            }!!
                            this.layoutParams = layoutParams
                        }
                        ViewUtils2.loadImageOrHideWithDefault(this, ZImageData.Companion.create(customAlertPopupData.imageData), null)
                    }
                    holder.animationView?.visibility = View.GONE
                }
                    ?: run {
                        holder.imageView?.visibility = View.GONE
                        holder.animationView?.visibility = View.GONE
                    }
            }

        holder.bgImageView?.let {
            // The background image is loaded first because the padding just below reads the image
            // view's visibility after loading. A visible image gives size_40 top and bottom
            // padding; otherwise femto.
            ViewUtils2.loadImageOrHide(it, customAlertPopupData.bgImage, 1.0f)
        }
        val verticalPadding = if (holder.bgImageView?.visibility == View.VISIBLE) R.dimen.size_40 else R.dimen.sushi_spacing_femto
        ViewUtils2.setPaddingDefaults(holder.contentLayout, t = verticalPadding, b = verticalPadding)
        dialog.show()
        // The flag is set only after show(), so it stays false if building the popup throws before
        // this point.
        isPopupShowing = true
        AnalyticsTracker.AnalyticsProviderHelper.trackEvent(UiKitTracker.analyticsProvider, customAlertPopupData, "impression", customAlertPopupData.trackingHashMap)
        // Runs on every dismissal: the holder callback, the auto-dismiss, or a dismissal by the
        // dialog itself. The cancel event is sent only when the popup has an id. The flag is
        // cleared before the caller's callback runs.
        dialog.setOnDismissListener {
            customAlertPopupData.showingPopupId?.let {
                AnalyticsTracker.AnalyticsProviderHelper.trackEvent(UiKitTracker.analyticsProvider, customAlertPopupData, "cancel", customAlertPopupData.trackingHashMap)
            }
            isPopupShowing = false
            dismissCallback?.onDismiss()
        }
        // autoDismissTime is in seconds; example: 5 gives a 5000 ms delay. A value of zero or
        // below schedules nothing. The task re-checks the activity and isShowing because the
        // dialog may already be gone.
        if (customAlertPopupData.autoDismissTime > 0) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (!ActivityRouter.isActivityInvalid(activityRef?.get()) && dialog.isShowing) {
                    dialog.dismiss()
                }
            }, customAlertPopupData.autoDismissTime * 1000L)
        }
    }

    /**
     * Invoked from the dialog's dismiss listener after isPopupShowing is cleared; showAlert passes
     * none.
     */
    interface DismissCallback {
        fun onDismiss()
    }
}
