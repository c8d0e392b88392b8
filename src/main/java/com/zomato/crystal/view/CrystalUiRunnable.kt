/*
 * Runs one of a dozen UI actions on a later turn of the main loop, picking the action by an
 * integer case number and casting the untyped target and payload to the types that branch expects.
 * A caller must pair the case number with matching target and payload types, or the cast in that
 * branch throws ClassCastException. The two tooltip cases and the bottom sheet sizing case check
 * again that the fragment is added and its activity is neither finishing nor destroyed, since that
 * state can change between posting and running. The other branches update a dialog, an item
 * animator, a snippet animation, a web view, a recycler adapter, search results or a view's height
 * in place.
 */
package com.zomato.crystal.view

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.application.zomato.login.v2.LoginAnimationUpdateListener
import com.application.zomato.ordertracking.OrderTrackingActionImpl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.TooltipActionCallback
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.TooltipData
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.gamification.trivia.views.TriviaViewHelper
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TooltipViewData
import com.zomato.ui.atomiclib.data.image.ColorSwitchData
import com.zomato.ui.atomiclib.data.image.ContainerAnimationData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.BaseItemAnimator
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.ColorSwitchAnimatorListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.ZV2ImageTextSnippetType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.V3ImageTextSnippetDataType27
import java.lang.ref.WeakReference
import java.util.Locale
import payments.zomato.paymentkit.promoforward.views.NoneEligibleFragment
import payments.zomato.paymentkit.webview.PaymentWebViewBridge
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManageAccountFragment
import payments.zomato.upibind.flows.search.UpiSearchActivity
import payments.zomato.upibind.generic.bottomsheet.UpiGenericBottomSheet
import payments.zomato.wallet.TagsHelper
import payments.zomato.wallet.commons.utils.ZWalletUtil
import payments.zomato.wallet.rechargeCart.bottomSheet.ZWalletCartBottomSheetFragment
import payments.zomato.ui.android.utils.BackgroundBinder

/**
 * Runs one of several posted UI actions, selected by [caseId], on [target] with [payload].
 */
class CrystalUiRunnable : Runnable {
    /**
     * Selects the branch in run; 0 to 10 pick specific actions and any other value falls through
     * to the view height branch.
     */
    val caseId: Int
    /**
     * Meaning depends on caseId: tooltip data, a view, a dialog, a change list, animation data, a
     * JavaScript URL, a fragment, a query string or icon data.
     */
    val payload: Any?
    val target: Any?

    constructor(target: Any?, caseId: Int, payload: Any?) {
        this.caseId = caseId
        this.target = target
        this.payload = payload
    }

    /**
     * Shortcut for the action-button tooltip, fixing caseId to 1 so the payload is read as
     * TooltipViewData.
     */
    constructor(payload: TooltipViewData?, target: CrystalFragmentV2?) {
        this.caseId = 1
        this.payload = payload
        this.target = target
    }

    override fun run() {
        when (caseId) {
            // Shows a tooltip anchored on the fragment's header title, taking its text and button
            // label from TooltipData when it is present.
            0 -> {
                val fragment = target as CrystalFragmentV2
                val tooltipData = payload as TooltipData?
                val addedFragment: Fragment? = if (fragment.isAdded) fragment else null
                // A fragment that has been detached since posting has no activity to host the
                // tooltip, so the branch does nothing.
                if (addedFragment != null) {
                    val activity = addedFragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        OrderTrackingSDK.getHelper()
                        // The fragment is then read back through a weak reference and its added
                        // and activity state is checked a second time before the tooltip is shown.
                        val weakFragment: WeakReference<Fragment> = WeakReference(addedFragment)
                        val headerTitle = fragment.headerTitle
                        val titleText = tooltipData?.title?.text
                        val okText = tooltipData?.rightButton?.text
                        val alphaScale = fragment.alphaScale
                        val offsetRes: Int? = R.dimen.sushi_spacing_micro
                        val pageSidePadding: Float? =
                            ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_page_side).toFloat()
                        val tooltipCallback = TagsHelper()
                        var tooltipFragment = weakFragment.get()
                        if (tooltipFragment != null) {
                            if (!tooltipFragment.isAdded) {
                                tooltipFragment = null
                            }
                            if (tooltipFragment != null) {
                                val tooltipActivity = tooltipFragment.activity
                                if (tooltipActivity != null && !tooltipActivity.isFinishing && !tooltipActivity.isDestroyed) {
                                    val nitroTooltipHelper =
                                        OrderTrackingActionImpl.tooltipHelperLazy.value as NitroTooltipHelper
                                    val context = tooltipFragment.requireContext()
                                    // With a null payload or no title text, the tour message
                                    // string resource is used, and the OK string stands in for the
                                    // button label.
                                    val message = titleText
                                        ?: tooltipFragment.getString(R.string.tour_message_switch_order)
                                    nitroTooltipHelper.showTooltipSimple(
                                        context,
                                        headerTitle,
                                        message,
                                        okText ?: ResourceHelper.getString(R.string.ok),
                                        true,
                                        true,
                                        true,
                                        false,
                                        alphaScale ?: 0f,
                                        offsetRes ?: R.dimen.sushi_spacing_femto,
                                        pageSidePadding ?: 0f,
                                        tooltipCallback
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Same flow as case 0, but anchored on the fragment's action button; a null
            // TooltipViewData skips the tooltip entirely instead of falling back to default text.
            1 -> {
                val tooltipViewData = payload as TooltipViewData?
                val fragment = target as CrystalFragmentV2
                if (tooltipViewData != null) {
                    val addedFragment: Fragment? = if (fragment.isAdded) fragment else null
                    if (addedFragment != null) {
                        val activity = addedFragment.activity
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            OrderTrackingSDK.getHelper()
                            val weakFragment: WeakReference<Fragment> = WeakReference(addedFragment)
                            val actionButton = fragment.actionButton
                            val titleText = tooltipViewData.titleData?.text
                                ?: ResourceHelper.getString(R.string.tour_message_switch_order)
                            val okText = tooltipViewData.rightButton?.text ?: ResourceHelper.getString(R.string.ok)
                            val alphaScale = fragment.alphaScale
                            // This branch offsets with the extra negative spacing dimension, while
                            // case 0 uses the micro spacing.
                            val offsetRes: Int? = R.dimen.sushi_spacing_extra_negative
                            val pageSidePadding: Float? =
                                ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_page_side).toFloat()
                            val tooltipCallback = TooltipActionCallback()
                            var tooltipFragment = weakFragment.get()
                            if (tooltipFragment != null) {
                                if (!tooltipFragment.isAdded) {
                                    tooltipFragment = null
                                }
                                if (tooltipFragment != null) {
                                    val tooltipActivity = tooltipFragment.activity
                                    if (tooltipActivity != null && !tooltipActivity.isFinishing && !tooltipActivity.isDestroyed) {
                                        (OrderTrackingActionImpl.tooltipHelperLazy.value as NitroTooltipHelper)
                                            .showTooltipSimple(
                                                tooltipFragment.requireContext(),
                                                actionButton,
                                                titleText,
                                                okText,
                                                true,
                                                true,
                                                true,
                                                false,
                                                alphaScale ?: 0f,
                                                offsetRes ?: R.dimen.sushi_spacing_femto,
                                                pageSidePadding ?: 0f,
                                                tooltipCallback
                                            )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Hands the posted view back to the trivia helper once it has been attached and laid
            // out.
            2 -> {
                TriviaViewHelper.onViewPosted(target as TriviaViewHelper?, payload as View?)
            }

            // Dismisses a dialog only while its host activity is still valid and the dialog is
            // showing, because dismissing a dialog whose window's activity is gone can fail.
            3 -> {
                val context = target as Context
                val dialog = payload as AlertDialog?
                if (!ListUtils.isActivityInvalid(ViewUtils2.getActivityFromContext(context)) && dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
            }

            // Runs a batch of deferred change animations for the item animator.
            4 -> {
                val animator = target as BaseItemAnimator
                val changes = payload as ArrayList<BaseItemAnimator.ChangeInfo>
                // The batch runs only if it was still queued in changesList; removing it first
                // means a batch already handled or cancelled elsewhere is not animated twice.
                if (animator.changesList.remove(changes)) {
                    for (change in changes) {
                        animator.animateChangeImpl(change)
                    }
                    // Emptied after use so the same list object cannot replay its changes.
                    changes.clear()
                }
            }

            // Starts or resets the colour switch sweep on the snippet, depending on whether the
            // animation data holds ColorSwitchData.
            5 -> {
                val snippet = target as ZV2ImageTextSnippetType44
                val animationData = payload as ContainerAnimationData
                val containerAnimationData: Any? = animationData.containerAnimationData
                val colorSwitchData = containerAnimationData as? ColorSwitchData
                // Any other kind of container animation data, or null, returns the snippet to its
                // white state.
                if (colorSwitchData == null) {
                    snippet.resetToWhiteState()
                } else {
                    // A running sweep is cancelled before a new animator replaces it, so two
                    // animators do not both drive the snippet.
                    if (snippet.valueAnimator?.isRunning == true) {
                        snippet.valueAnimator?.cancel()
                    }
                    snippet.applyColorSwitch(colorSwitchData)
                    // Animates an integer from the full screen width down to 0, for example 1080
                    // to 0, after a 500 ms delay over 1500 ms.
                    val animator: ValueAnimator? = ValueAnimator.ofInt(snippet.screenWidth, 0)
                    snippet.valueAnimator = animator
                    animator?.interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
                    snippet.valueAnimator?.addUpdateListener(LoginAnimationUpdateListener(snippet, 7))
                    snippet.valueAnimator?.addListener(ColorSwitchAnimatorListener(snippet))
                    snippet.valueAnimator?.startDelay = 500L
                    snippet.valueAnimator?.duration = 1500L
                    snippet.valueAnimator?.start()
                }
            }

            // Sizes the payment bottom sheet once its view has been laid out, so measured heights
            // are available.
            6 -> {
                val fragment = target as NoneEligibleFragment
                val view = payload as View
                val activity = fragment.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val bottomSheetData = fragment.bottomSheetData
                    // Without bottom sheet data the sheet takes a quarter of the screen height.
                    val heightRatio: Double = bottomSheetData?.heightRatio ?: 0.25
                    // Example: a 2000 px tall display with ratio 0.25 gives 500 px; with a 120 px
                    // cross button container the expected height is 620 px.
                    val sheetHeight = (activity.resources.displayMetrics.heightPixels * heightRatio).toInt()
                    val expectedHeight =
                        sheetHeight + (fragment.crossButtonContainer?.measuredHeight ?: 0)
                    // The behaviour is looked up on the view's parent, which must be the bottom
                    // sheet container or BottomSheetBehavior.from throws.
                    val behavior = BottomSheetBehavior.from(view.parent as View)
                    behavior.setPeekHeight(expectedHeight)
                    val layoutParams = view.layoutParams
                    // Layout params are reassigned only when the height actually differs, which
                    // avoids an extra layout request.
                    if (layoutParams != null && layoutParams.height != expectedHeight) {
                        layoutParams.height = expectedHeight
                        view.layoutParams = layoutParams
                    }
                }
            }

            // Runs a JavaScript URL string in the bridge's web view, if the weakly held web view
            // still exists.
            7 -> {
                val bridge = target as PaymentWebViewBridge
                val jsUpi = payload as String
                val webViewReference = bridge.webViewReference
                if (webViewReference != null) {
                    // A collected web view yields null and the script is dropped.
                    val webview = webViewReference.get() as WebView?
                    webview?.loadUrl(jsUpi)
                }
            }

            // Clears the progress animation flag on the snippet data and pushes the changed item
            // to the fragment's recycler adapter.
            8 -> {
                val snippetData = target as V3ImageTextSnippetDataType27
                val fragment = payload as ManageAccountFragment
                snippetData.progressLottieCheck = false
                fragment.rvAdapter.updateItem(snippetData)
            }

            // Filters the bank list held by the search view model against the query and publishes
            // the matches.
            9 -> {
                val activity = target as UpiSearchActivity
                val query = payload as String?
                val vm = activity.viewModel
                if (vm != null) {
                    // Loading and empty are set to true first, so observers see a loading state
                    // until results are written.
                    vm.mutableLoading.value = true
                    vm.mutableEmpty.value = true
                    val banks = vm.banks.value
                    if (banks != null) {
                        // A null or blank query shows every bank that has display data and clears
                        // the empty flag.
                        if (query.isNullOrBlank()) {
                            val options = ArrayList<UniversalRvData>()
                            for (bank in banks) {
                                bank?.otherBankData?.let { options.add(it) }
                            }
                            vm.mutableResults.value = options
                            vm.mutableEmpty.value = false
                            vm.mutableLoading.value = false
                        } else {
                            val options = ArrayList<UniversalRvData>()
                            // Example: a bank titled "Some Bank" becomes "somebank", which matches
                            // the query "bank"; banks with no title text never match.
                            for (bank in banks) {
                                // Bank names are compared without whitespace and case
                                val matches = bank?.otherBankData?.titleData?.text?.let { text ->
                                    text.filter { !it.isWhitespace() }
                                        .lowercase(Locale.getDefault())
                                        .contains(query, ignoreCase = true)
                                } ?: false
                                if (matches) {
                                    bank.otherBankData?.let { options.add(it) }
                                }
                            }
                            vm.mutableResults.value = options
                            // A query with no matches leaves the empty flag true, so the empty
                            // state is shown.
                            vm.mutableEmpty.value = options.isEmpty()
                            vm.mutableLoading.value = false
                        }
                    }
                }
            }

            // Forwards the tapped icon's click action to the bottom sheet's static action
            // dispatcher.
            10 -> {
                val bottomSheet = target as UpiGenericBottomSheet
                val iconData = payload as IconData
                UpiGenericBottomSheet.dispatchAction(bottomSheet, iconData.clickAction)
            }

            else -> {
                // Default branch: sets the view to a fixed fraction of the default screen height,
                // applying it through both the wallet and background helpers; a null target does
                // nothing.
                val view = target as View?
                if (view != null) {
                    val height =
                        (ViewUtils2.getDefaultScreenHeight() * ZWalletCartBottomSheetFragment.HEIGHT_RATIO).toInt()
                    ZWalletUtil.updateViewHeight(height, view)
                    BackgroundBinder.applyHeight(height, view)
                }
            }
        }
    }
}
