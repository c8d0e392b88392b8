/*
 * Runs one of many small deferred tasks, picked by an integer id, against a single target object,
 * so one Runnable class can be posted for many unrelated screens. Each branch casts the target to
 * the one type it expects, so an id posted with a target of another type throws ClassCastException
 * when the task runs. Branches share no state with each other. The ones that touch process-wide
 * state write shared preferences or GlobalStateHandler; the rest act on the views, fragments or
 * view models they receive.
 */
package com.google.firebase.messaging

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.camera.camera2.internal.n1
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.dine.commons.snippets.suborderOptions.DineButtonOptionsSingleSelectView
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusFragment
import com.library.zomato.ordering.dine.paymentStatus.view.TopContainerAnimationListener
import com.library.zomato.ordering.dine.suborderCart.view.ViewActionDispatcher
import com.library.zomato.ordering.location.internal.TrimmedLocation
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.menucart.gold.views.GoldItemView
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoV3ViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModelImpl
import com.library.zomato.ordering.menucart.views.BaseCartFragment
import com.library.zomato.ordering.menucart.views.BaseMenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.MenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.menucart.views.OfferItemSelectionSheetFragment
import com.library.zomato.ordering.order.address.v2.repo.ConfirmLocationRepo
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.referralScratchCard.ReferralScratchCardFragment
import com.library.zomato.ordering.referralScratchCard.view.CardBounceAnimatorListener
import com.library.zomato.ordering.referralScratchCard.view.DetailedScratchCardActivity
import com.library.zomato.ordering.home.ViewActionRunnable
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.network.LoadState
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.CrystalUtils
import com.zomato.gamification.trivia.quiz.TriviaQuizFragment
import com.zomato.ui.android.utils.GlobalStateHandler
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.ItemAnimationObserver
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorHelper
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.PressableViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2Type15View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.ZV2ImageTextSnippetType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2Type32SnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.ZV2ImageTextSnippetType44
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.ResCardType8View

/**
 * target is the object the chosen branch acts on, and actionId selects the branch; the pair must
 * match, since every branch casts target unchecked.
 */
class ActionRunnable(val target: Any, val actionId: Int) : Runnable {
  override fun run() {
    // Ids 0 to 28 have their own branches; any other value, including negatives, falls through to
    // the else branch.
    when (actionId) {
      // Reads the notification delegation setting from manifest meta-data, but only while the
      // proxy_notification_initialized flag in this private preferences file is unset or false.
      0 -> {
        val messaging = target as FirebaseMessaging
        val context: Context = messaging.d
        val applicationContext: Context? = context.applicationContext
        // Falls back to the given context when applicationContext is null, so the preferences
        // lookup always has a context.
        val sharedPreferences = (applicationContext ?: context).getSharedPreferences(
            "com.google.firebase.messaging",
            Context.MODE_PRIVATE
        )
        // The flag defaults to false, so on a device where it was never written this block runs.
        if (!sharedPreferences.getBoolean("proxy_notification_initialized", false)) {
          // The manifest key wins when present, so a meta-data value of false yields false. A
          // missing key, missing meta-data, null package manager or NameNotFoundException all
          // yield true.
          val isProxyNotificationEnabled = try {
            val appContext: Context = context.applicationContext
            val packageManager: PackageManager? = appContext.packageManager
            if (packageManager != null) {
              val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(
                  appContext.packageName,
                  PackageManager.GET_META_DATA
              )
              val metaData: Bundle? = applicationInfo?.metaData
              if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
              } else {
                true
              }
            } else {
              true
            }
          } catch (e: PackageManager.NameNotFoundException) {
            true
          }
          // Below API 29 the branch only creates an already-completed Task with a null result.
          // From API 29 it builds a fresh TaskCompletionSource and runs n1 on the current thread
          // with the context and the resolved flag.
          if (Build.VERSION.SDK_INT < 29) {
            com.google.android.gms.tasks.Tasks.forResult<Any?>(null)
          } else {
            val taskCompletionSource = com.google.android.gms.tasks.TaskCompletionSource<Any>()
            n1(context, isProxyNotificationEnabled, taskCompletionSource).run()
          }
        }
      }
      // GONE also removes the overlay from layout, not just from view, so siblings can take its
      // space.
      1 -> {
        val optionsView = this.target as DineButtonOptionsSingleSelectView
        optionsView.overlayView.visibility = View.GONE
      }
      2 -> {
        val fragment = this.target as DinePaymentStatusFragment
        val lottieView = fragment.topContainerLottieView
        // Clearing earlier listeners before adding one keeps repeated runs from stacking several
        // TopContainerAnimationListener instances on the same Lottie view.
        lottieView.removeAllAnimatorListeners()
        lottieView.addAnimatorListener(TopContainerAnimationListener(fragment))
        lottieView.playAnimation()
      }
      // Logs a fetch_location_prompt event whose payload is the prompt serialized to JSON, then
      // caches a trimmed copy of the location.
      3 -> {
        val zomatoLocation = target as ZomatoLocation
        val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder()
        eventBuilder.eventName = "fetch_location_prompt"
        eventBuilder.payload = CrystalUtils.getAdapterGson().toJson(zomatoLocation.locationPrompt)
        JumboTracker.track(eventBuilder.build())
        // The copy is field by field, so a field added to ZomatoLocation is not cached until it is
        // also copied here.
        val location = TrimmedLocation()
        location.cityId = zomatoLocation.cityId
        location.locationId = zomatoLocation.locationId
        location.city = zomatoLocation.city
        location.deliverySubzoneAliasId = zomatoLocation.deliverySubzoneAliasId
        location.entityId = zomatoLocation.entityId
        location.entityName = zomatoLocation.entityName
        location.entityNameAlias = zomatoLocation.entityNameAlias
        location.entityTitle = zomatoLocation.entityTitle
        location.entitySubtitle = zomatoLocation.entitySubtitle
        location.entityType = zomatoLocation.entityType
        location.locationType = zomatoLocation.locationType
        location.entityLatitude = zomatoLocation.entityLatitude
        location.entityLongitude = zomatoLocation.entityLongitude
        location.userDefinedLatitude = zomatoLocation.userDefinedLatitude
        location.userDefinedLongitude = zomatoLocation.userDefinedLongitude
        location.locationLatitude = zomatoLocation.locationLatitude
        location.locationLongitude = zomatoLocation.locationLongitude
        location.isOrderLocation = zomatoLocation.isOrderLocation
        location.isGoogleSearchEnabled = zomatoLocation.isGoogleSearchEnabled
        location.addressId = zomatoLocation.addressId
        location.place = zomatoLocation.place
        location.displayTitle = zomatoLocation.displayTitle
        location.displaySubtitle = zomatoLocation.displaySubtitle
        location.locationAlias = zomatoLocation.locationAlias
        location.icon = zomatoLocation.icon
        location.distance = zomatoLocation.distance
        location.distanceText = zomatoLocation.distanceText
        location.lat = zomatoLocation.lat
        location.lon = zomatoLocation.lon
        location.shouldRefresh = zomatoLocation.shouldRefresh
        // The global flag is raised before the cache writes that follow.
        GlobalStateHandler.isLocationUpdated = true
        // Uses the same adapter Gson as the analytics payload, so the cached JSON and the event
        // payload serialize fields the same way.
        SharedPrefsHelper.putString("cached_zomato_location_v2",
            CrystalUtils.getAdapterGson().toJson(location))
        // When cityId is null the write is skipped and any earlier cached city id stays as it was.
        location.cityId?.let { SharedPrefsHelper.putInt(it.toInt(), "cached_zomato_city_id") }
        // Stored as a string: "true" when the city does not use miles, "false" when it does. With
        // no city nothing is written.
        location.city?.let { SharedPrefsHelper.putString("cached_zomato_is_metric", (!it.useMiles()).toString()) }
      }
      // Shifts the layout right by its own width, then hides it and makes it transparent. An
      // unmeasured layout has width 0, so its translation becomes 0.
      4 -> {
        val view = this.target as FrameLayout
        view.translationX = view.width.toFloat()
        view.visibility = View.GONE
        view.alpha = 0f
      }
      5 -> {
        val activity = this.target as LocationSearchActivity
        activity.onBackPressed()
        // After the back press, queues ViewActionRunnable(activity, 2) on the root view's message
        // queue to run 500 ms later.
        ViewUtils.getRoot(activity.binding).postDelayed(ViewActionRunnable(activity, 2), 500L)
      }
      6 -> {
        val goldView = this.target as GoldItemView
        val callback = goldView.callback
        // With no callback set, this branch does nothing.
        callback?.onAction()
      }
      // Advances an image carousel one step and counts the step in animationPlayedCurrentCount,
      // which starts from 0 when null.
      7 -> {
        val viewHolder = this.target as MenuPromoV3ViewHolder
        val imageContainer = viewHolder.promoData?.promo?.imageContainer
        if (imageContainer != null) {
          imageContainer.animationPlayedCurrentCount = (imageContainer.animationPlayedCurrentCount ?: 0) + 1
        }
        // Next index is the current position plus one, or 0 when no position is set. With position
        // 2 and three images the index is 3; if getSafely gives no image there, the first image is
        // loaded at index 0.
        val nextIndex: Int = (viewHolder.promoData?.promo?.imageContainer?.animationCurrentImagePosition?.plus(
            1) ?: 0)
        val images: List<ImageData>? = viewHolder.promoData?.promo?.imageContainer?.images
        val nextImage: ImageData? = images?.let { ListUtils.getSafely(nextIndex, it) as ImageData? }
        if (nextImage != null) {
          viewHolder.loadImage(nextImage, nextIndex)
        } else {
          val firstImage: ImageData? = images?.let { ListUtils.getSafely(0, it) as ImageData? }
          viewHolder.loadImage(firstImage, 0)
        }
        // Scheduled after either load path, so the carousel keeps cycling after wrapping to the
        // first image.
        viewHolder.scheduleNextImage()
      }
      8 -> {
        val viewModel = this.target as MenuFragmentViewModelImpl
        val curator = viewModel.menuRepository.curatorModel
        // Reloads only when a curator model is already present; nothing is loaded on a screen that
        // never had one.
        if (curator != null) {
          viewModel.loadCuratorModel("curation_source_page_refresh")
        }
      }
      9 -> {
        val fragment: BaseCartFragment = target as BaseCartFragment
        // Passes false and null to showPaymentFailure; the branch reads no other cart state.
        fragment.showPaymentFailure(false, null)
      }
      10 -> {
        val fragment = this.target as BaseMenuCustomizationFragment
        // The fragment may be detached, or its activity finishing, by the time this deferred task
        // runs. Sizing is skipped in those cases to avoid touching dead views.
        if (fragment.isAdded) {
          val activity: Activity? = fragment.activity
          run {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
              val totalHeight = fragment.rootView.getHeight()
              // Caps the sheet at 90% of the screen. With a 2000 px screen the cap is 1800. A 2100
              // px root becomes 1800 and the list gets getRecyclerHeight(1800); a 1500 px root
              // keeps 1500.
              val thresholdHeight = (ViewUtils.getScreenHeight() * 0.9).toInt()
              if (totalHeight > thresholdHeight) {
                fragment.updateSheetHeight(thresholdHeight)
                val menuItemBottomContainer = fragment.recyclerView
                // The list is shrunk before the root so the content fits within the capped root
                // height.
                ViewUtils.setViewHeight(fragment.getRecyclerHeight(thresholdHeight), menuItemBottomContainer)
                ViewUtils.setViewHeight(thresholdHeight, fragment.rootView)
              } else {
                ViewUtils.setViewHeight(totalHeight, fragment.rootView)
                fragment.updateSheetHeight(totalHeight)
              }
            }
          }
        }
      }
      11 -> {
        val dialog: ZCustomDialog = this.target as ZCustomDialog
        dialog.dismiss()
      }
      12 -> {
        val fragment = this.target as MenuCustomizationFragment
        // Redraws just the highlighted row rather than the whole list; with no highlighted item
        // nothing is refreshed.
        val highlightedItem = fragment.getHighlightedItem()
        if (highlightedItem != null) {
          val position = highlightedItem.index
          fragment.adapter.notifyItemChanged(position)
        }
      }
      13 -> {
        val fragment = this.target as MenuFragment
        // If the view model is null the refresh is skipped, but the pending-transition flag below
        // is still set.
        fragment.viewModel?.refreshCart(shouldRefresh = true)
        fragment.isOfferTransitionPending = true
      }
      14 -> {
        val fragment: OfferItemSelectionSheetFragment = target as OfferItemSelectionSheetFragment
        // A missing view gives height 0, which always takes the else branch.
        val actualHeight: Int = fragment.view?.height ?: 0
        // The cap scales with maxHeightRatio. With a 2000 px screen and ratio 0.8 the cap is 1600,
        // so an 1800 px view is clamped to 1600 for both peek height and view height.
        val maxHeight = (ViewUtils.getScreenHeight() * fragment.maxHeightRatio).toInt()

        if (actualHeight > maxHeight) {
          fragment.updatePeekHeight(maxHeight)
          ViewUtils.setViewHeight(maxHeight, fragment.view)
        } else {
          val contentView: View? = fragment.contentView
          // Posted to the content view, so ViewActionDispatcher(fragment, 11) runs on a later pass
          // of the main loop, after the heights below are applied.
          contentView?.post(ViewActionDispatcher(fragment, 11))
          ViewUtils.setViewHeight(actualHeight, fragment.view)
          fragment.updatePeekHeight(actualHeight)
        }
      }
      15 -> {
        val repo = this.target as ConfirmLocationRepo
        // Only sets the repository's load state to LOADED; nothing else changes here.
        repo.loadState.value = LoadState.LOADED
      }
      16 -> {
        val fragment = this.target as LocationMapFragment
        val poiTitleContainer = fragment.binding.poiTitleContainer
        // Fade(1) is the fade-in mode; the container animates over 300 ms.
        val transition: androidx.transition.Transition = androidx.transition.Fade(1)
        transition.duration = 300L
        // Must be called before the title changes so the transition can record the old state and
        // animate to the new one.
        androidx.transition.TransitionManager.beginDelayedTransition(poiTitleContainer, transition)
        fragment.updatePoiTitle(fragment.poiTitleData)
        fragment.binding.poiTitleContainer.requestLayout()
      }
      17 -> {
        val fragment: ReferralScratchCardFragment = this.target as ReferralScratchCardFragment
        // Only raises the ready flag; whatever reads it is not triggered from here.
        fragment.isReady = true
      }
      18 -> {
        val activity = this.target as DetailedScratchCardActivity
        val view = activity.binding.cardView
        val scaleFactor = 1.1f

        // Scales the card up to 1.1 times its size over 350 ms. The listener is added before
        // start, so it receives the start and end callbacks.
        val animatorSet1 = AnimatorHelper.getScaleAnimator(view, 350L, scaleFactor)
        animatorSet1.addListener(CardBounceAnimatorListener(activity))
        animatorSet1.interpolator = AccelerateDecelerateInterpolator()
        animatorSet1.start()
      }
      19 -> {
        val fragment: TriviaQuizFragment = this.target as TriviaQuizFragment
        // Same guards as the sheet sizing above, because this task may run after the fragment
        // leaves or its activity finishes.
        if (fragment.isAdded) {
          val activity: Activity? = fragment.activity
          run {
            if (activity != null) {
              if (!activity.isFinishing() && !activity.isDestroyed()) {
                fragment.quizView?.stop()
                // Runs even when quizView is null, so the view model still learns the quiz
                // stopped.
                fragment.getQuizViewModel().onQuizStopped()
              }
            }
          }
        }
      }
      20 -> {
        val indicator = this.target as OverflowPagerIndicatorV2
        val viewHeight = indicator.resources.getDimension(R.dimen.sushi_corner_radius_large)
        // Integer half of the height gives a pill-shaped radius: 24 px gives 12, and 25 px also
        // gives 12.
        val height = indicator.height / 2
        val boxFilterHeight = height.toFloat().takeIf { it > 0f }
        // An unmeasured indicator has height 0, so the large corner radius dimension is used
        // instead.
        val cornerRadius = boxFilterHeight ?: viewHeight
        ViewUtils2.applyDrawableBackground(cornerRadius, indicator.indicatorColor, indicator)
      }
      21 -> {
        val observer = this.target as ItemAnimationObserver
        val recycleViewItemAnimator: RecyclerView.ItemAnimator? = observer.recyclerView.itemAnimator
        // A null item animator counts as not running, so the callback fires right away.
        if (recycleViewItemAnimator != null && recycleViewItemAnimator.isRunning()) {
          // ItemAnimator.isRunning(listener) registers finishedListener to be called once the
          // running animations end, deferring completion until then.
          observer.recyclerView.itemAnimator?.isRunning(observer.finishedListener)
        } else observer.callback?.onAnimationsFinished()
      }
      22 -> {
        val rippleDrawable = this.target as RippleDrawable
        // An empty state array clears pressed and other states, returning the ripple to rest.
        rippleDrawable.state = IntArray(0)
      }
      23 -> {
        val viewHolder = target as PressableViewHolder
        // Releases the pressed look on the holder's pressable view.
        viewHolder.pressableView.setPressed(false)
      }
      24 -> {
        val holder = this.target as ImageTextSnippetView.ImageTextSnippetHolder
        // Forwards the holder's current data; without a listener the click is dropped.
        holder.interactionListener?.onSnippetClicked(holder.snippetData)
      }
      // Same carousel step as the promo holder above, applied to V2Type15View. Here the played
      // count is incremented directly, with no null default.
      25 -> {
        val snippetView = target as V2Type15View
        val imageContainer = snippetView.snippetData?.imageContainer
        if (imageContainer != null) {
          imageContainer.animationPlayedCurrentCount++
        }
        val nextIndex: Int = (snippetView.snippetData?.imageContainer?.animationCurrentImagePosition?.plus(
            1) ?: 0)
        val images = snippetView.snippetData?.imageContainer?.images
        val nextImage: ImageData? = images?.let { ListUtils.getSafely(nextIndex, it) as ImageData? }
        if (nextImage != null) {
          snippetView.loadImage(nextImage, nextIndex)
        } else {
          val firstImage: ImageData? = images?.let { ListUtils.getSafely(0, it) as ImageData? }
          snippetView.loadImage(firstImage, 0)
        }
        snippetView.scheduleNextImage()
      }
      26 -> {
        val it = this.target as ZV2ImageTextSnippetType19
        // Each of the last three numbered branches only hands its view to a static helper on that
        // view's own class.
        ZV2ImageTextSnippetType19.adjustBottomImageMargin(it)
      }
      27 -> {
        val view = this.target as V2Type32SnippetView
        V2Type32SnippetView.runPendingUpdate(view)
      }
      28 -> {
        val snippetView = target as ZV2ImageTextSnippetType44
        ZV2ImageTextSnippetType44.onImageAttached(snippetView)
      }
      else -> {
        // Reached for any id without its own branch, so such ids must be paired with a
        // ResCardType8View target; the branch shows it as pressed.
        val cardView: ResCardType8View = this.target as ResCardType8View
        cardView.isPressed = true
      }
    }
  }
}
