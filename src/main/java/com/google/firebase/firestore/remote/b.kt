/*
 * Runs one posted task, chosen by the integer type, against an untyped receiver and payload
 * supplied by whoever built the instance. run() casts receiver and payload to the types the chosen
 * branch expects, so the creator must pair each type value with matching objects; a mismatch fails
 * with a cast exception when the task runs. The branches share no state with one another: each
 * either updates the views of the screen it was given, sends or logs a metric, or hands the work
 * on to another object. Values 0 through 20 have their own branches and every other value falls
 * through to the action-item branch.
 */
package com.google.firebase.firestore.remote

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.firestore.util.Logger
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.TableSerializer
import com.library.zomato.jumbo2.tables.SslPinningMetricsTable
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.MapConfig
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.location.search.ui.LocationSearchListener
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.order.address.v2.views.SaveAddressFragment
import com.library.zomato.ordering.postordercart.view.POCConfettiAnimatorListener
import com.library.zomato.ordering.postordercart.view.POCFragment
import com.library.zomato.ordering.searchv14.filterv14.FilterV14Fragment
import com.library.zomato.ordering.searchv14.filterv14.RangeChangeListener
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.utils.ComboTrackingUtils
import com.library.zomato.ordering.utils.PopupSnackbarHelper
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatusResponse
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCartFragment
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.crystal.view.FadeOutEndListener
import com.zomato.ui.android.animations.ProgressBarAnimation
import com.zomato.ui.android.utils.FragmentUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.RvAnimationHelper
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.MultiCarouselTypeView
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.textfield.TextFieldSnippetView
import com.zomato.ui.lib.utils.HapticFeedbackHelper
import com.zomato.sushilib.utils.color.ColorTintBuilder
import io.grpc.Status
import io.grpc.h0
import java.lang.ref.WeakReference
import java.util.HashMap
import payments.zomato.upibind.flows.manage.fragments.form.UpiGenericFormFragment
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManageParentFragment
import payments.zomato.upibind.flows.manage.viewmodel.ManageViewModelImpl
import payments.zomato.upibind.generic.bottomsheet.data.UpiGenericBottomSheetData
import payments.zomato.upibind.utils.UpiUtils

/**
 * Runs one of several posted actions; [type] picks the action, [receiver] and [payload] are its inputs.
 */
class b(val receiver: Any?, val type: Int, val payload: Any?) :
    Runnable {

    /**
     * Each branch reads receiver and payload only through its own casts, so the same instance
     * fields mean different things per type; adding a case means choosing an unused type and
     * building instances with matching objects.
     */
    override fun run() {
        // A type value outside 0..20 is not rejected; it takes the final branch and is cast to
        // ActionItemData and ManageParentFragment.
        when (type) {
            0 -> {
                // The owning object is reached through `this$0` on the receiver and is used for
                // logging and for the state change below.
                val closeHandler: a.c = receiver as a.c
                val status: Status = payload as Status
                // An OK status and a failing status go through different Logger calls; the second
                // also prints the status, and both print the owner's identity hash in hex via %x
                // so log lines from one stream instance can be matched.
                if (status.isOk) {
                    Logger.a(
                        closeHandler.`this$0`::class.java.simpleName,
                        "(%x) Stream closed.",
                        System.identityHashCode(closeHandler.`this$0`)
                    )
                } else {
                    Logger.d(
                        closeHandler.`this$0`::class.java.simpleName,
                        "(%x) Stream closed with status: %s.",
                        System.identityHashCode(closeHandler.`this$0`),
                        status
                    )
                }
                com.google.firebase.firestore.util.b.b(
                    closeHandler.`this$0`.d(),
                    "Can't handle server close on non-started stream!"
                )
                // Both an OK and a failing close end here with the owner set to
                // Stream.State.Error, carrying the status; only the logging above depends on
                // whether the status is OK.
                closeHandler.`this$0`.a(Stream.State.Error, status)
            }
            1 -> {
                val asyncQueue: o = receiver as o
                val error = payload as h0
                // The error is not handled here: a new runnable built from the receiver, the
                // selector 16 and the error is passed on through the receiver's b field.
                asyncQueue.b.b(
                    androidx.camera.camera2.internal.m(asyncQueue, 16, error)
                )
            }
            2 -> {
                val appStartTrace = receiver as AppStartTrace
                val builder = payload as com.google.firebase.perf.v1.j.b
                // The builder is finished with y() and the built value is passed on together with
                // FOREGROUND_BACKGROUND as the process state.
                appStartTrace.b_3.c(
                    builder.y() as com.google.firebase.perf.v1.j,
                    ApplicationProcessState.FOREGROUND_BACKGROUND
                )
            }
            3 -> {
                val table = receiver as SslPinningMetricsTable
                val name = payload as String
                // Both serializing the table and sending the event sit inside the try, so a
                // failure in either is only logged and never escapes the runnable.
                try {
                    JumboTracker.sendEvent(
                        "app_ssl_pinning_metrics",
                        name,
                        TableSerializer.serialize(table)
                    )
                } catch (e: Throwable) {
                    JumboTracker.logException(e)
                }
            }
            4 -> {
                val view = payload as View
                // The cap is 80% of the screen height, truncated; for a 2000 px screen maxHeight
                // is 1600.
                val maxHeight: Int = (ViewUtils.getScreenHeight() * 0.8).toInt()
                // Views at or under the cap are left alone; a 1800 px view on that screen is
                // clipped to 1600 and the sheet also peeks at 1600.
                if (view.height > maxHeight) {
                    // The behavior is looked up on the parent, so the view must sit directly
                    // inside the bottom-sheet view.
                    val behavior = BottomSheetBehavior
                        .from(
                            view
                                .parent as View
                        )
                    behavior.setPeekHeight(
                        maxHeight
                    )
                    ViewUtils.setViewHeight(
                        maxHeight,
                        view
                    )
                }
            }
            5 -> {
                val homeFragment: HomeListFragment = receiver as HomeListFragment
                val resource: Resource<*> = payload as Resource<*>
                // The status is always UNCLICKED here; only the string comes from the resource.
                val eventType: ProgressiveImageView.Status = ProgressiveImageView.Status.UNCLICKED
                // With no data, or data that is not a pair with a string first, the cast yields
                // null (or fails) and null is passed on as the string.
                val pair = resource.data as Pair<*, *>?
                homeFragment.updateProgressiveImage(
                    eventType,
                    pair?.first as String?
                )
            }
            6 -> {
                val activity: LocationSearchActivity =
                    receiver as LocationSearchActivity
                val initModel: ConfirmLocationFragment.InitModel =
                    payload as ConfirmLocationFragment.InitModel
                // The selected-address value is cleared before the confirm screen opens, so
                // observers do not act on an earlier selection.
                activity.model.addressSelectedLiveData.value = null
                val starterConfig: LocationSearchActivityStarterConfig =
                    initModel.starterConfig
                val addressFlow = initModel.isAddressFlow
                // Location type and entity type fall back to null when the starter config has no
                // map config or no location in it.
                val mapConfig: MapConfig? = initModel.starterConfig.mapConfig
                val locationType = mapConfig?.zomatoLocation?.locationType
                val mapConfig2: MapConfig? = initModel.starterConfig.mapConfig
                val entityType = mapConfig2?.zomatoLocation?.entityType
                // The model passed to the new fragment copies the config, address-flow flag and
                // dismiss setting from the incoming model, and takes the map-enabled flag from
                // LocationSearchListener at the moment this runs.
                val model = ConfirmLocationFragment.InitModel(
                    starterConfig,
                    addressFlow,
                    locationType,
                    entityType,
                    LocationSearchListener.isMapEnabled,
                    confirmUserDismissOnAddAddress = initModel.confirmUserDismissOnAddAddress
                )
                val fragment: Fragment = ConfirmLocationFragment()
                val bundle = Bundle()
                // The fragment reads its model back from the "init_model" key, so the key here and
                // in the fragment must match.
                bundle.putSerializable("init_model", model)
                fragment.arguments = bundle
                // The fragment is added under the tag "ConfirmLocationFragmentV2" into the
                // add-address container, which the layout update below brings into the sheet.
                FragmentUtils.addFragment(
                    fragment,
                    activity.binding.addAddressContainer.id,
                    activity.supportFragmentManager,
                    "ConfirmLocationFragmentV2"
                )

                // The save-address container is hidden before the sheet layout changes so it does
                // not remain on screen under the new fragment.
                if (activity.binding.saveAddressContainer.visibility != View.GONE) {
                    activity.binding.saveAddressContainer.visibility = View.GONE
                }
                // The add-address container takes the place of whichever of the select-location
                // and change-location containers is current; select-location wins only when it is
                // VISIBLE.
                if (activity.binding.selectLocationContainer.visibility == View.VISIBLE) {
                    activity.updateSheetLayout(
                        activity.binding.addAddressContainer,
                        activity.binding.selectLocationContainer
                    )
                } else {
                    activity.updateSheetLayout(
                        activity.binding.addAddressContainer,
                        activity.binding.changeLocationContainer
                    )
                }
                activity.animateMapContainer(true)
                activity.setLightStatusBar(true)
                // Only a mapless screen in the address flow shows the mapless save-address
                // container, raised with a size_40 translationZ so it draws above siblings; in
                // every other case that container is hidden.
                if (activity.isMapless() && initModel.isAddressFlow) {
                    activity.model.addressFlow = initModel.isAddressFlow
                    activity.binding.maplessSaveAddressContainer.visibility = View.VISIBLE
                    activity.binding.maplessSaveAddressContainer.translationZ =
                        ResourceHelper.getDimension(R.dimen.size_40)
                    activity.showSaveAddressFragment(initModel.starterConfig)
                } else {
                    activity.binding.maplessSaveAddressContainer.visibility = View.GONE
                }
            }
            7 -> {
                val progressBar = receiver as ProgressBar
                val animation = payload as ProgressBarAnimation
                progressBar.startAnimation(
                    animation
                )
            }
            8 -> {
                val locationMapFragment: LocationMapFragment = receiver as LocationMapFragment
                val zLatLng: ZLatLng = payload as ZLatLng
                locationMapFragment.updateLocation(
                    zLatLng
                )
            }
            9 -> {
                val saveAddressFragment = receiver as SaveAddressFragment
                // The rect's bottom is subtracted from the paddings below, so a larger bottom
                // value shrinks both paddings.
                val visibleBounds = payload as Rect
                val recyclerView = saveAddressFragment.binding.recyclerView
                val paddingBottom = recyclerView.paddingBottom
                // Example: button height 120, current bottom padding 16 and rect bottom 40 give a
                // new list bottom padding of 120 + 16 - 40 = 96; the other three sides are set to
                // 0.
                recyclerView.setPadding(
                    0,
                    0,
                    0,
                    (ViewUtils2.getViewHeight(saveAddressFragment.binding.buttonSaveAddress) + paddingBottom) -
                            visibleBounds.bottom
                )
                // The button layout gets only the button height minus the rect bottom, 120 - 40 =
                // 80 in the same example, without the list's earlier padding.
                saveAddressFragment.binding.buttonLayout
                    .setPadding(
                        0,
                        0,
                        0,
                        ViewUtils2.getViewHeight(
                            saveAddressFragment
                                .binding.buttonSaveAddress
                        ) - visibleBounds.bottom
                    )
            }
            10 -> {
                val pocFragment: POCFragment = receiver as POCFragment
                val animationData = payload as AnimationData
                // The confetti view is shown, loaded from the animation URL and started before the
                // listener is attached; POCConfettiAnimatorListener receives the fragment.
                pocFragment.fullPageConfettiView.visibility = View.VISIBLE
                pocFragment.fullPageConfettiView.setAnimationFromUrl(animationData.url)
                pocFragment.fullPageConfettiView.playAnimation()
                pocFragment.fullPageConfettiView.addAnimatorListener(POCConfettiAnimatorListener(pocFragment))
            }
            11 -> {
                val filterV14Fragment: FilterV14Fragment = receiver as FilterV14Fragment
                val view = payload as View
                // The same sheet height is given to the fragment's content and to the view itself.
                val sheetHeight: Int = filterV14Fragment.getSheetHeight()
                filterV14Fragment.updateContentHeight(sheetHeight, view)
                ViewUtils.setViewHeight(sheetHeight, view)
                val recyclerView = filterV14Fragment.filterRecyclerView
                // The list and range container may be null, and each one's bottom margin is reset
                // to 0 only when present.
                if (recyclerView != null) {
                    ComboTrackingUtils.setBottomMargin(
                        0,
                        recyclerView
                    )
                }
                val rangeContainer = filterV14Fragment.rangeContainer
                if (rangeContainer != null) {
                    ComboTrackingUtils.setBottomMargin(
                        0,
                        rangeContainer
                    )
                }
            }
            12 -> {
                val filterContainer = receiver as FilterV14Fragment
                val container = payload as FilterObject.FilterContainer
                val filterItemList = container.filterItemList
                val size = filterItemList?.size ?: 0
                // With no item list or at most two items the range section is hidden and none of
                // the range bar setup runs.
                if (size <= 2) {
                    filterContainer.rangeContainer?.visibility = View.GONE
                } else {
                    var text: String? = ""
                    // All bar setup is skipped when rangeBar is null, yet the title, label and
                    // visibility below still run.
                    filterContainer.rangeBar?.let {
                        it.resetState()
                        it.drawPitstops = true
                        it.invalidate()
                        it.pointerLabel = true
                        it.invalidate()
                        it.setLineThickness(ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro))
                        it.setThumbSize(ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_alone))
                        it.round = false
                        it.offsetStrokeWidth = null
                        it.requestLayout()
                        it.setThumbColor(ResourceHelper.getColor(R.color.sushi_red_400))
                        it.setDisabledLineColor(ResourceHelper.getColor(R.color.sushi_grey_100))
                        it.setTypeFace(filterContainer.rangeTypeface)
                        // Pitstops are numbered 1..size, so labels and colors are keyed from 1,
                        // while items are read from the list at index j2 - 1.
                        it.setPitstopCount(size)
                        val pitstopLabels = HashMap<Int, String>()
                        val map = HashMap<Int, Int>()
                        // Int.MIN_VALUE marks "not yet found" for both ends of the applied range.
                        var min = Int.MIN_VALUE
                        var max = Int.MIN_VALUE
                        for (j2 in 1..size) {
                            val item = filterItemList?.get(j2 - 1)
                            // The first applied item sets min and every later applied item
                            // overwrites max, so max ends at the last applied position; for items
                            // 2 and 4 applied out of 5, min is 2 and max is 4.
                            if (item?.isApplied == true) {
                                if (min == Int.MIN_VALUE) {
                                    min = j2
                                } else {
                                    max = j2
                                }
                            }
                            // Items without text get an empty label rather than being left out of
                            // the map.
                            pitstopLabels[j2] = item?.textData?.text ?: ""

                            val context: Context = filterContainer.requireContext()
                            val colorBuilder = ColorTintBuilder(context)
                            // A missing color type becomes "" and a missing tint becomes 0 before
                            // the color is built.
                            colorBuilder.colorType = item?.activeColorData?.type ?: ""
                            colorBuilder.tintValue = item?.activeColorData?.tint?.toInt() ?: 0
                            map[j2] = colorBuilder.build()
                        }
                        // Without a valid applied range the whole scale is selected.
                        if (min == Int.MIN_VALUE || max == Int.MIN_VALUE || min >= max) {
                            max = size
                            min = 1
                        }
                        // A start or end value already above 0 on the fragment is kept, so the
                        // values computed here apply only when none has been stored yet.
                        filterContainer.rangeStartValue =
                            if (filterContainer.rangeStartValue > 0) filterContainer.rangeStartValue else min
                        filterContainer.rangeEndValue =
                            if (filterContainer.rangeEndValue > 0) filterContainer.rangeEndValue else max
                        // A fixed minimum restricted value of 2 is set on the bar before the
                        // labels, colors and range.
                        it.setMinRestrictedValue(2)
                        it.setPitstopLabels(pitstopLabels)
                        it.setRangeColor(map)
                        it.setRangeValues(filterContainer.rangeStartValue, filterContainer.rangeEndValue)
                        filterContainer.rangeValueText?.text =
                            FilterV14Fragment.getRangeLabel(filterContainer.rangeEndValue, filterItemList, size)
                        // RangeChangeListener gets the fragment and item list to react to later
                        // moves of the bar.
                        it.setRangeListener(RangeChangeListener(filterContainer, filterItemList))
                    }

                    filterContainer.rangeTitleText?.let {
                        // The title is set only when the title view exists; a missing title text
                        // shows as "".
                        text = container.textData?.text ?: ""
                        it.text = text
                    }

                    filterContainer.rangeBar?.let {
                        // This runs after the label set inside the setup block and replaces it,
                        // using the bar's realEndValue minus one.
                        filterContainer.rangeValueText?.text =
                            FilterV14Fragment.getRangeLabel(it.realEndValue - 1, filterItemList, size)
                    }
                    filterContainer.rangeContainer?.visibility = View.VISIBLE
                }
            }
            13 -> {
                val activity: WeakReference<*>? = receiver as WeakReference<*>?
                val dialog = payload as androidx.appcompat.app.AlertDialog
                // The popup flag is cleared before any check, so it is reset even when the
                // activity is gone or the dialog is already closed.
                PopupSnackbarHelper.isPopupShowing = false
                // The activity is held weakly; a cleared reference, a finishing activity or a
                // destroyed activity all skip the dismiss.
                val dialogActivity: Activity? = activity?.get() as Activity?
                if (dialogActivity != null && !dialogActivity.isFinishing && !dialogActivity.isDestroyed) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
            14 -> {
                val giftCartFragment: GiftCartFragment = receiver as GiftCartFragment
                val giftCartPaymentStatusResponse =
                    payload as GiftCartPaymentStatusResponse
                // The loader is hidden before the success action runs.
                giftCartFragment.loaderView?.visibility = View.GONE
                giftCartFragment.handleClickAction(giftCartPaymentStatusResponse.successAction)
            }
            15 -> {
                val fragmentV2: CrystalFragmentV2 = receiver as CrystalFragmentV2
                val transitionSet = payload as TransitionSet
                // The overlay is hidden first, then a delayed transition with the given set is
                // started on the root layout.
                fragmentV2.overlayView?.visibility = View.GONE
                TransitionManager.beginDelayedTransition(fragmentV2.rootLayout, transitionSet)
            }
            16 -> {
                val snippet: CrystalOfferSnippetView = receiver as CrystalOfferSnippetView
                val onEnd = payload as Runnable
                HapticFeedbackHelper(null)
                val listener = FadeOutEndListener(snippet, onEnd)
                // The snippet fades from alpha 1.0 to 0.0 over 200 ms with an accelerating curve,
                // and FadeOutEndListener gets the snippet and the payload runnable.
                val animator: Animator = RvAnimationHelper
                    .createAlphaAnimator(snippet, 200L, 1.0f, 0.0f)
                animator.addListener(listener)
                animator.interpolator = AccelerateInterpolator()
                animator.start()
            }
            17 -> {
                val bannerHorizontalCarouselType: MultiCarouselTypeView = receiver as MultiCarouselTypeView
                val dataList = payload as List<*>
                // The list is not applied here; a runnable built from the view, the number 20 and
                // the list is posted onto the carousel container's queue.
                bannerHorizontalCarouselType.carouselContainer.post(u(bannerHorizontalCarouselType, 20, dataList))
            }
            18 -> {
                val holder = receiver as ImageTextSnippetType12.LottieHolder
                val imageData = payload as ImageData?
                val containerWidth: Float = holder.containerView!!.width.toFloat()
                // The animation width is used as a fraction of the container width and the height
                // comes from dividing by heightRatio; missing values default to 1.0. Example: a
                // 1000 px container, width 0.5 and heightRatio 2.0 give 500 by 250.
                val widthRatio: Float = imageData?.animationData?.width?.toFloat() ?: 1.0f
                val width: Int = (containerWidth * widthRatio).toInt()
                val heightRatio: Float = imageData?.animationData?.heightRatio ?: 1.0f
                val height: Int = (width / heightRatio).toInt()
                val layoutParams: ViewGroup.LayoutParams? = holder.lottieView?.layoutParams

                var constraintLayoutParams: ConstraintLayout.LayoutParams? = null
                // Width and height are written only when the animation view's params are
                // ConstraintLayout params.
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    constraintLayoutParams = layoutParams
                    constraintLayoutParams.width = width
                    constraintLayoutParams.height = height
                }

                holder.lottieView?.setLayoutParams(constraintLayoutParams)
                holder.lottieView?.playAnimation()
            }
            19 -> {
                val textFieldSnippet = receiver as TextFieldSnippetView
                val textFieldData = payload as TextFieldData
                val counterView = textFieldSnippet.counterView
                val inputField = textFieldSnippet.inputField
                // The counter gets the current text length, or 0 when the input field or its edit
                // text is missing, together with the field's maximum length.
                textFieldSnippet.updateCounter(
                    counterView,
                    inputField?.editText?.length() ?: 0,
                    textFieldData.maxTextLength
                )
            }
            20 -> {
                val genericFormFragment: UpiGenericFormFragment = receiver as UpiGenericFormFragment
                val bottomSheetProgressBarVisibility = payload as Boolean
                genericFormFragment.progressView?.let {
                    // The payload alone decides visibility: true shows the progress view, false
                    // hides it with GONE; nothing happens when the view is null.
                    it.visibility = if (bottomSheetProgressBarVisibility) View.VISIBLE else View.GONE
                }
            }
            else -> {
                val actionItem: ActionItemData = receiver as ActionItemData
                val manageParentFragment: ManageParentFragment = payload as ManageParentFragment
                // A deeplink action opens only while the fragment has a context; without one the
                // action is dropped.
                if (actionItem.actionData is DeeplinkActionData) {
                    manageParentFragment.context?.let {
                        UpiUtils.openDeeplink(it, actionItem)
                    }
                } else if (actionItem.actionType
                        .equals("open_qr_generic_bottom_sheet", false)) {
                    val genericBottomSheetData = UpiGenericBottomSheetData(
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        40,
                        true
                    )
                    // The sheet is shown before refreshQrData(null) is asked of the shared view
                    // model.
                    manageParentFragment.showGenericBottomSheet(genericBottomSheetData)
                    manageParentFragment.sharedViewModel.refreshQrData(null)
                } else {
                    // Every other action item goes to ManageViewModelImpl.handleActionItem with
                    // the shared view model.
                    ManageViewModelImpl.handleActionItem(manageParentFragment.sharedViewModel, actionItem)
                }
            }
        }
        return
    }
}
