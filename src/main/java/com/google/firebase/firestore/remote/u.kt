/*
 * Runs one posted job chosen by an integer label, with two untyped slots supplying the job's
 * receiver and its argument. Each branch of run casts the slots to the types it needs and then
 * does one small task: a network-driven stream restart check, completing a task from a Callable,
 * storing a gauge metric, or a UI step such as sizing bottom sheets, starting animations, or
 * syncing selection state. The branches share no state with each other; all state they touch lives
 * on the objects passed in. The creator must pair each label with matching slot types, or the
 * casts will fail when run executes.
 */
package com.google.firebase.firestore.remote

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.CartDeferredTask
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.assetpacks.h1
import com.google.firebase.firestore.core.OnlineState
import com.google.firebase.firestore.util.Logger
import com.google.firebase.perf.util.Timer
import com.daldelia.quickdelivery.common.ProgressBarAnimation
import com.daldelia.quickdelivery.databinding.QdCalvizoBottomSheetWalletCartBinding
import com.daldelia.quickdelivery.ui.screens.cart.views.OrderCancelBottomSheetFragment
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.helpers.MenuSubcategoryRailHelper
import com.library.zomato.ordering.menucart.rv.data.MenuSubcategoryRailItemData
import com.library.zomato.ordering.menucart.views.AnimationEndListener
import com.library.zomato.ordering.menucart.views.CartOosRecommendationFragment
import com.library.zomato.ordering.menucart.views.CartOosRecommendationSheetCallback
import com.library.zomato.ordering.menucart.views.MenuAnimatedItemView
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneFragment
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneSheetCallback
import com.library.zomato.ordering.searchv14.filterv14.FilterRangeListener
import com.library.zomato.ordering.searchv14.filterv14.FilterV14Fragment
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.utils.OrderingDialogHelper
import com.library.zomato.ordering.views.ClearCartBottomSheet
import com.zomato.commons.common.Event
import com.zomato.commons.helpers.PreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringUtils
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.library.editiontsp.misc.views.EditionGenericBottomSheet
import com.zomato.ui.android.aerobar.AerobarManager
import com.zomato.ui.android.aerobar.AerobarUtils
import com.zomato.ui.android.animations.ViewAnimation
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.UiUtils
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.data.action.BlockerType
import com.zomato.ui.lib.data.interfaces.DataListener
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.MultiCarouselView
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ZImageTextSnippetType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.ZV2ImageTextSnippetType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.ZV2ImageTextSnippetType56
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManageParentFragment
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.views.PayInfoPageFragment
import payments.zomato.upibind.upiui.customAlertPopup.ConfettiAnimationListener
import payments.zomato.upibind.upiui.customAlertPopup.UpiCustomAlertPopupData
import payments.zomato.upibind.upiui.popularbankview.PopularBankViewData
import payments.zomato.upibind.upiui.popularbankview.ZPopularBankView

/**
 * Runs one of several posted actions; [label] selects the action, [_id] and [target] are its inputs.
 */
class u(val _id: Any?, val label: Int, val target: Any?) : Runnable {

    /**
     * Runs the branch matching label, and labels 0 through 28 each have their own branch. Any
     * other value falls through to binding a popular-bank view. Each branch casts _id and target
     * with unchecked or checked casts, so a mismatched pairing throws ClassCastException here
     * rather than at construction.
     */
    override fun run() {
        when (label) {
            // Restarts only when the new reachability disagrees with the current online state.
            // Reachable while already ONLINE is skipped, and so is unreachable while already
            // OFFLINE. Any other combination goes ahead, but only if store.e is true.
            0 -> {
                val store = _id as v
                val status = target as ConnectivityMonitor.NetworkStatus
                if (!(status == ConnectivityMonitor.NetworkStatus.REACHABLE &&
                    store.d.a == OnlineState.ONLINE) &&
                    !(status == ConnectivityMonitor.NetworkStatus.UNREACHABLE &&
                    store.d.a == OnlineState.OFFLINE) &&
                    store.e
                ) {
                    Logger.a("RemoteStore", "Restarting streams for network reachability change.")
                    store.d()
                }
            }

            // Bridges a Callable into a TaskCompletionSource, so the callable's return value
            // becomes the task result.
            1 ->{
                var taskSource = _id as com.google.android.gms.tasks.TaskCompletionSource<Any?>
                var caller = target as Callable<Any?>
                try {
                    taskSource.setResult(caller.call())
                } catch (e: Exception) {
                    // The exception is recorded on the task first, so listeners see the failure
                    // before the wrapped RuntimeException propagates out of run.
                    taskSource.setException(e)
                    throw RuntimeException(e)
                }
            }

            // The Timer is handed to collector.b, and only a non-null result is appended to
            // collector.a_5, so a null result is silently dropped.
            2 ->{
                var collector = _id as com.google.firebase.perf.session.gauges.a
                var timer = target as Timer
                var perfMetric = collector.b(timer)
                if (perfMetric != null) {
                    collector.a_5.add(perfMetric)
                }

            }

            3 -> {
                (_id as OrderCancelBottomSheetFragment).apply {
                    (binding as QdCalvizoBottomSheetWalletCartBinding).dialogProgressView.startAnimation(target as ProgressBarAnimation)
                }
            }

            // Pushes the home list fragment's current data straight to the listener, with no
            // filtering or copying here.
            4 ->(_id as DataListener).onDataReceived((target as HomeListFragment).getListData())

            5 ->{
                var _this = _id as LocationSearchViewModel
                var searchQuery = target as String
                // The query goes to the repository first; the retry counter is then reset so the
                // new query starts with zero retries.
                _this.repository.setSearchText(searchQuery)
                _this.searchRetryCount = 0
            }

            // Syncs the rail's selection to categoryId in one pass. A matching item that is not
            // yet selected is selected, refreshed with a payload and scrolled to. A selected item
            // that does not match is deselected and refreshed. Items already in the right state
            // are not notified.
            6 ->{
                var _this = _id as MenuSubcategoryRailHelper
                var categoryId = target as String

                _this.adapter.items.forEachIndexed { index, item ->
                    val next = item as? MenuSubcategoryRailItemData
                    if (next != null) {
                        val id = next.zMenuCategory.id
                        val selected = next.isSelected
                        if (id == categoryId && !selected) {
                            next.isSelected = true
                            // Sends a payload change rather than a full rebind, so only the
                            // selection visuals need updating.
                            _this.adapter.notifyItemChanged(index, MenuSubcategoryRailItemData.Payload(true))
                            _this.scrollToItem(index, true)
                        } else if (id != categoryId && selected) {
                            next.isSelected = false
                            _this.adapter.notifyItemChanged(index, MenuSubcategoryRailItemData.Payload(false))
                        }
                    }
                }

            }

            // Reveals a view by sliding its top margin from minus its height up to zero while
            // fading alpha from 0 to 1.
            7 -> {
                var container = _id as View
                var additionAnimationEnded = target as () -> Unit
                // The view is made transparent before it becomes visible so it never flashes at
                // full opacity.
                container.alpha = 0.0f
                container.visibility = View.VISIBLE

                // Prefers the measured height and falls back to a positive layout height.
                // WRAP_CONTENT and MATCH_PARENT are negative constants, so they fall through to 0.
                // Example: measured height 0 and layout height 120 gives a margin animation from
                // -120 to 0; with both unset the margin stays at 0 and only the fade runs.
                val contentHeight = container.height.takeIf { it > 0 }
                    ?: container.layoutParams.height.takeIf { it > 0 } ?: 0

                val heightAnimator = ValueAnimator.ofInt(-contentHeight, 0)
                val alphaAnimator = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f)

                val duration = 300L
                heightAnimator.duration = duration
                alphaAnimator.duration = duration

                heightAnimator.addUpdateListener {
                    // The layout params are reassigned on every frame so the new top margin
                    // triggers a relayout.
                    val params = container.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = it.animatedValue as Int
                    container.layoutParams = params
                }

                alphaAnimator.addUpdateListener { container.alpha = (it.animatedValue as Float) }
                // The completion callback is tied to the alpha animator only; both animators share
                // the same 300 ms duration, so they finish together.
                alphaAnimator.addListener(AnimationEndListener(additionAnimationEnded))

                heightAnimator.start()
                alphaAnimator.start()

            }

            8 -> {
                val view = _id as View
                val fragment = target as CartOosRecommendationFragment
                (BottomSheetBehavior.from(view.parent as View) as? BottomSheetBehavior<*>)?.addBottomSheetCallback(
                    CartOosRecommendationSheetCallback(fragment)
                )
            }

            9 ->{
                var _this = _id as MenuAnimatedItemView
                _this.animatedView.startAnimation(target as ViewAnimation)
            }

            // Fills the gold FAB from the order's gold data, or hides it. Data is used only when
            // showFab is exactly true. Otherwise fabData and savePrice are set to null and the FAB
            // is hidden.
            10 ->{
                var _this = _id as MenuFragment
                var orderGoldElementData = target as GoldElementData?

                val fabHelper = _this.goldFabHelper
                if (fabHelper != null) {
                    val stateData = orderGoldElementData?.takeIf { it.showFab == true }?.stateData
                    fabHelper.fabData = stateData?.stateData?.fabData
                    fabHelper.savePrice = stateData?.stateData?.savePrice
                    val fabData = fabHelper.fabData
                    if (fabData != null) {
                        val fabTextView = fabHelper.fabTextView
                        if (fabTextView != null) {
                            // Pink is the fallback for text, stroke and border colours whenever a
                            // colour cannot be resolved. It is later overwritten by the icon
                            // colour when that colour resolves.
                            var defaultColor = ResourceUtils.getColor(R.color.sushi_pink_400)
                            val titleData = fabData.titleData
                            if (titleData != null) {
                                val text = titleData.tagText?.text
                                val savePrice = StringUtils.formatPrice(fabHelper.savePrice)
                                // The "@@" marker in the tag text is replaced by the formatted
                                // save price. Example: "Save @@ with Gold" with a save price of 50
                                // becomes the text with the formatted 50 in its place.
                                fabTextView.text = text?.replace("@@", savePrice, false)

                                val textColor = fabHelper.containerView.context?.let {
                                    UiUtils.getColorFromData(it, titleData.tagText?.color)
                                } ?: defaultColor
                                fabTextView.setTextColor(textColor)

                                val bgColor = fabTextView.context?.let {
                                    UiUtils.getColorFromData(it, titleData.tagColorData)
                                } ?: ResourceUtils.getColor(R.color.sushi_white)
                                val radius = ResourceUtils.getDimension(R.dimen.menu_fab_corner_radius)
                                val strokeColor = fabHelper.containerView.context?.let {
                                    UiUtils.getColorFromData(it, titleData.tagText?.color)
                                } ?: defaultColor
                                val borderColor = fabHelper.containerView.context?.let {
                                    UiUtils.getColorFromData(it, titleData.borderColor)
                                } ?: defaultColor
                                ViewUtils.setBackgroundWithBorder(fabTextView, bgColor, radius, strokeColor, borderColor)

                                fabTextView.setTextDrawableStart(titleData.tagText?.prefixIcon?.code)
                                fabTextView.setTextDrawableEnd(titleData.tagText?.suffixIcon?.code)

                                // Icon tint comes from the prefix icon, falling back to the suffix icon
                                val iconColor = titleData.tagText?.prefixIcon?.color
                                    ?: titleData.tagText?.suffixIcon?.color
                                fabTextView.compoundDrawablePadding =
                                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_between)
                                fabHelper.containerView.context?.let {
                                    // Only a colour that resolves replaces defaultColor, so an
                                    // unresolved icon colour leaves the icon tinted pink.
                                    UiUtils.getColorFromData(it, iconColor)?.let { color -> defaultColor = color }
                                }
                                fabTextView.setCompoundDrawableColor(defaultColor)
                            }
                        }
                        // The FAB is shown whenever fabData exists, even if the text view is
                        // missing and no styling was applied.
                        fabHelper.setFabVisibility(true)
                    } else {
                        fabHelper.setFabVisibility(false)
                    }
                }
            }

            11 -> {
                var container = _id as UpdateLocationPromptFragment
                var view = target as View
                // Skips sizing when the fragment is detached or its activity is going away,
                // because measuring and touching the sheet then would act on a dead view tree.
                if (container.isAdded.not()) return

                    val activity = container.activity ?: return
                    if (activity.isFinishing || activity.isDestroyed) {
                        return
                    }

                    val crossBtnHeight = container.crossButtonContainer.measuredHeight
                    // The peek height covers the content plus the cross button above it. Example:
                    // content 400 px and button 48 px give a peek and view height of 448 px.
                    val peekHeight = container.constraintLayout.measuredHeight + crossBtnHeight

                    val parent = view.parent as View
                    val behavior = BottomSheetBehavior.from(parent)

                    behavior.setPeekHeight(peekHeight)
                    ViewUtils.setHeight(peekHeight, view)

            }

            12 -> {
                var fragment = _id as LocationMapFragment
                var clickedView = target as View?
                val markerData = fragment.markers.find { it.markerView.tag == clickedView?.tag }
                if(markerData!=null) {
                    // Centres the map on that marker over 300 ms without a completion callback; if
                    // no marker matches, nothing happens.
                    fragment.map.animateCamera(CameraUpdateFactory.newLatLng(markerData.marker.position), 300, null)
                }

            }

            13 -> {
                var fragment = _id as OrderForSomeOneFragment
                var view = target as View

                // Sheet height is a fraction of the screen. Example: a 2000 px screen with
                // heightRatio 0.8 gives 1600 px, used both as the peek height and as the view's
                // own height.
                val targetHeight = (ViewUtils.getScreenHeight() * fragment.heightRatio).toInt()
                (view.parent as? View)?.let {
                    BottomSheetBehavior.from(it).also { behavior ->

                        behavior.setPeekHeight(targetHeight)
                        // Hideable is enabled so the sheet can be swiped away, and the callback
                        // reports state changes to the fragment.
                        behavior.isHideable = true
                        behavior.addBottomSheetCallback(
                            OrderForSomeOneSheetCallback(fragment)
                        )
                    }
                }
                ViewUtils.setHeight(targetHeight, view)
            }

            14 -> {
                var fragment = _id as FilterV14Fragment
                var container = target as FilterObject.FilterContainer
                var filterItemList = container.filterItemList
                val filterCount = filterItemList?.size ?: 0
                // A range bar is only built for more than two filter items; with two or fewer, or
                // a null list, the range container is hidden.
                if (filterCount > 2) {

                    var endIndex = filterCount

                    val rangeBar = fragment.rangeBar
                    if (rangeBar != null) {
                        rangeBar.reset()
                        rangeBar.showPitstops = true
                        rangeBar.invalidate()
                        rangeBar.lineThickness = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
                        rangeBar.thumbSize = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone)
                        rangeBar.showBubbleLabels = true
                        rangeBar.invalidate()
                        rangeBar.pitstopTextSize = ResourceUtils.getDimensionPixelSize(R.dimen.z_spacing_10)
                        rangeBar.thumbColor = ResourceUtils.getColor(R.color.sushi_red_400)
                        rangeBar.disabledLineColor = ResourceUtils.getColor(R.color.sushi_grey_100)
                        rangeBar.typeFace = fragment.typeface

                        // Ticks are numbered 1 to filterCount, matching the 1-based indexes used
                        // in the loop below.
                        rangeBar.setTickCount(filterCount)

                        val filterMap = HashMap<Int, String>()
                        val tickLabels = HashMap<Int, String>()
                        var focusActiveStartIndex = Int.MIN_VALUE
                        var focusActiveEndIndex = Int.MIN_VALUE

                        // Ticks and labels; the first applied item starts the range, later ones end it
                        for (i in 1..filterCount) {
                            val item = filterItemList?.get(i - 1)
                            filterMap[i] = item?.textData?.text ?: ""
                            if (item?.isApplied == true) {
                                if (focusActiveStartIndex == Int.MIN_VALUE) {
                                    focusActiveStartIndex = i
                                } else {
                                    focusActiveEndIndex = i
                                }
                            }
                            when (i) {
                                // Only the first and last ticks get labels, from topLabel and
                                // bottomLabel; every middle tick gets an empty label.
                                1 -> tickLabels[i] = container.topLabel ?: ""
                                filterCount -> tickLabels[i] = container.bottomLabel ?: ""
                                else -> tickLabels[i] = ""
                            }
                        }
                        rangeBar.bubbleLabels = filterMap
                        rangeBar.pitstopLabels = tickLabels
                        rangeBar.rangeColor = null
                        // A range from applied items is used only when at least two items are
                        // applied. Example: five items with items 2 and 4 applied gives start 2
                        // and end 4. With only item 3 applied, the end stays unset, so the start
                        // falls back to 1 and the end to the last tick, 5.
                        if (focusActiveStartIndex != Int.MIN_VALUE && focusActiveEndIndex != Int.MIN_VALUE && focusActiveStartIndex < focusActiveEndIndex) {
                            endIndex = focusActiveEndIndex
                        } else {
                            focusActiveStartIndex = 1
                        }

                        // A previously chosen range wins over the applied items
                        fragment.selectedStartIndex = fragment.selectedStartIndex.takeIf { it > 0 } ?: focusActiveStartIndex
                        fragment.selectedEndIndex = fragment.selectedEndIndex.takeIf { it > 0 } ?: endIndex
                        rangeBar.setThumbIndices(fragment.selectedStartIndex, fragment.selectedEndIndex)

                        rangeBar.setRangeListener(FilterRangeListener(fragment, filterItemList))
                    }

                    fragment.titleTextView?.text = container.textData?.text ?: ""

                    fragment.rangeBar?.apply {
                        // The bar's values are 1-based ticks, so one is subtracted to turn them
                        // into list indexes for the summary text.
                        fragment.rangeTextView?.text = FilterV14Fragment.getSelectedRangeText(realStartValue - 1, filterItemList, realEndValue - 1)
                    }
                    fragment.rangeContainer?.visibility = View.VISIBLE
                } else {
                    fragment.rangeContainer?.visibility = View.GONE
                }
            }

            15 -> {
                var dialog = target as androidx.appcompat.app.AlertDialog
                // The shown flag is cleared before the checks, so it resets even when the activity
                // is gone and the dialog is left alone.
                OrderingDialogHelper.isDialogShown = false
                // The activity is held weakly, so it may already be collected; a null, finishing
                // or destroyed activity or a hidden dialog means no dismiss call.
                var activity = (_id as WeakReference<*>).get() as Activity?
                if (activity != null && !activity.isFinishing && !activity.isDestroyed && dialog.isShowing) {
                    dialog.dismiss()
                }

            }

            16 -> {
                var view = _id as View
                var sheet = target as ClearCartBottomSheet

                        // Raises the sheet's root view, when present, by a small elevation.
                        view.findViewById<ConstraintLayout?>(R.id.root)?.elevation =
                            ResourceUtils.getDimension(R.dimen.sushi_spacing_pico)
                        val headerHeight = sheet.headerLayout.measuredHeight
                        // The peek and view height equal the measured header plus button row.
                        // Example: a 120 px header and a 96 px buttons row give 216 px, so exactly
                        // those parts show when collapsed.
                        val height = sheet.buttonLayout.measuredHeight + headerHeight
                        (view.parent as View).let {
                            BottomSheetBehavior.from(
                                it
                            )
                        }.apply {
                            setPeekHeight(height)
                        }
                        ViewUtils.setHeight(height, view)

            }

            17 -> {
                var blockerData = _id as BlockerData
                var _this = target as CrystalFragmentV2VMImpl

                        // Routes the blocker to one outlet by type; types without a branch are
                        // ignored.
                        when(blockerData.type) {
                            BlockerType.ALERT -> _this.alertActionLiveData.value = Event(blockerData.alert)
                            BlockerType.APP_RATING -> _this.appRatingLiveData.value = true
                            BlockerType.CLICK_ACTION -> _this.handleAction(blockerData.clickAction)
                            BlockerType.TOOLTIP -> {
                                // The tooltip shows at most once per install: once it is shown,
                                // the preference flag is set and later blockers skip it. It also
                                // stays hidden while tooltips are blocked on this view model.
                                if (PreferencesManager.getBoolean("key_share_order_tour", false).not() && _this.isTooltipBlocked.not()) {
                                    // A null tooltip in the blocker still posts an Event, whose
                                    // content is null.
                                    _this.tooltipLiveData.value = Event(blockerData.tooltip?.let { com.zomato.ui.atomiclib.data.TooltipViewData(it.title, it.image, it.iconData, it.rightButton, it.bgColor) })
                                    PreferencesManager.putBoolean("key_share_order_tour", true)
                                    _this.isTooltipShown = true
                                }
                            }
                            BlockerType.NOTIFICATION_PERMISSION -> _this.notificationPermissionLiveData.value = true
                            else -> {
                            }
                        }

            }

            18 -> {
                var sheet = _id as EditionGenericBottomSheet
                var sheetView = target as FrameLayout
                var height = sheetView.height
                var dialog = sheet.dialog

                // The peek height is applied to the dialog's standard bottom sheet frame and set
                // to the content's current height; nothing happens if the dialog or frame is
                // absent.
                val containerLayout = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                containerLayout?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.setPeekHeight(height)
                }

            }

            19 -> {
                var manager = _id as AerobarManager
                var activity = target as BaseActivity
                try {
                    // The offset stays 0 unless the aerobar has a positive height. Example: height
                    // 180 and bottomOffset 40 give an offset of 140.
                    var p = 0.0f
                    // A missing aerobar view throws here and is reported below
                    if (manager.aerobarView!!.height.toFloat() > 0.0f) {
                        p = manager.aerobarView!!.height.toFloat() - manager.bottomOffset
                    }
                    AerobarUtils.updateAerobarOffset(activity, true, p)
                } catch (e: Exception) {
                    // Any failure while reading or applying the offset is passed to h1.a0 instead
                    // of crashing run.
                    h1.a0(e)
                }
            }

            20 -> {
                var carousel = _id as MultiCarouselView
                var data = target as List<*>

                // Advances the carousel by one page and wraps around. Example: with four items and
                // the pager on index 3, it resets the position and indicator and animates back to
                // page 0. Otherwise it increments currentPosition and animates to it.
                if (carousel.viewPager.currentItem == (data.size - 1)) {
                    carousel.currentPosition = 0
                    carousel.pagerIndicator?.reset()
                    val indicator = carousel.pagerIndicator
                    val indicatorViewPager = carousel.viewPager
                    indicator!!.updateIndicator(0, indicatorViewPager)
                    carousel.viewPager.setCurrentItem(0, true)
                } else {
                    carousel.viewPager.setCurrentItem(++carousel.currentPosition, true)
                }

            }

            21 -> {
                var snippet = _id as ZImageTextSnippetType14
                var margin = target as Ref.IntRef
                val params = snippet.imageContainer?.layoutParams as? ViewGroup.MarginLayoutParams
                if (params != null) {
                    // Only the start-side margin is replaced with the value held in the IntRef;
                    // top, end and bottom margins keep their current values.
                    params.setMargins(margin.element, params.topMargin, params.marginEnd, params.bottomMargin)
                    snippet.imageContainer?.layoutParams = params
                }

            }

            22 -> {
                var snippet = _id as ZV2ImageTextSnippetType53
                var imageData = target as ImageData
                // Width is derived from the measured height and heightRatio, defaulting to 1 for a
                // square. Example: a 60 px height with ratio 1.5 gives a 90 px width.
                var targetWidth = snippet.animationContainer.measuredHeight.toFloat() * (imageData.animationData?.heightRatio ?: 1f)
                snippet.animationContainer.layoutParams = snippet.animationContainer.layoutParams.apply {
                    this.width = targetWidth.toInt()
                }

            }

            23 -> {
                var snippet = _id as ZV2ImageTextSnippetType56
                var data = target as V2ImageTextSnippetDataType56?
                val bgColor = UiUtils.getColorFromData(snippet.context, data?.bgColor)
                    ?: snippet.resources.getColor(R.color.sushi_white)
                // A radius of half the height gives fully rounded ends. Example: a 40 px tall
                // snippet gets a 20 px radius. The background falls back to white and the border
                // to grey when the data or its colours are absent.
                val radius = (snippet.height / 2).toFloat()
                val borderColor = UiUtils.getColorFromData(snippet.context, data?.borderColor)
                    ?: snippet.resources.getColor(R.color.sushi_grey_400)
                UiUtils.setRoundedBackground(
                    snippet, bgColor, radius, borderColor,
                    snippet.context.resources.getDimensionPixelSize(R.dimen.dimen_point_five)
                )

            }

            24 -> {
                var icon = _id as ZIconFontTextView
                (target as ZRoundedImageView).apply {
                    // Icon text size is a fifth of the image height, using integer division before
                    // converting to float. Example: a 98 px image gives 19 px text.
                    icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.height / 5).toFloat())
                }


            }

            25 -> {
                var fragment = _id as RetryFragment
                var view = target as View
                val sheetHeight = (UiUtils.getScreenHeight() * fragment.sheetHeightRatio).toInt()
                // The computed height is passed to a task posted on the view, so it runs on a
                // later message-queue turn rather than immediately.
                view.post(CartDeferredTask(sheetHeight, 3, view, fragment))

            }

            26 -> {
                var container = _id as ManageParentFragment
                // A true flag shows the loading view and false hides it; a missing loading view is
                // ignored.
                container.loadingView?.visibility = (if (!(target as Boolean)) View.GONE else View.VISIBLE)

            }

            27 -> {

                    var container = _id as PayInfoPageFragment
                    var amount = target as String
                    container.viewModel.updateAmount(amount)

            }

            28 -> {

                    var popupData = target as UpiCustomAlertPopupData
                    (_id as LottieAnimationView?)?.apply {
                        visibility = View.VISIBLE

                        // Confetti plays only when the overlay animation has a non-empty URL;
                        // otherwise the view is hidden again. A null animation view skips
                        // everything.
                        if (!popupData.overlayConfettiAnimation?.url.isNullOrEmpty()) {
                            setAnimationFromUrl(popupData.overlayConfettiAnimation?.url)
                            playAnimation()
                            // The listener receives this view so it can act on the view when the
                            // animation reports events.
                            addAnimatorListener(ConfettiAnimationListener(this))

                        } else visibility = View.GONE
                    }
            }

            else -> {
                ZPopularBankView.bindData(_id as ZPopularBankView, target as PopularBankViewData)
            }
        }
    }
}
