/*
 * Routes a click to one of many handlers, chosen by an integer action type, so one
 * View.OnClickListener class can serve many screens and snippets. Each instance holds the action
 * type and two untyped references, target and payload; the action type fixes their real types, and
 * onClick gets them back with casts. Callers must pair each type with matching objects, because a
 * mismatch throws only when the click happens, not at construction. Some branches first check that
 * a fragment is added or that an activity is not finishing or destroyed, and many report the click
 * to an analytics tracker before or after calling the handler.
 */
package com.library.zomato.ordering.orderscheduling

import android.animation.AnimatorInflater
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.app.LoginHelper
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItem
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.referralScratchCard.ReferralScratchCardFragment
import com.library.zomato.ordering.referralScratchCard.data.DetailedScratchCardData
import com.library.zomato.ordering.referralScratchCard.view.DetailedScratchCardActivity
import com.library.zomato.ordering.restaurant.data.RestaurantCoreFeatureItemData
import com.library.zomato.ordering.restaurant.viewholder.CoreFeaturesViewHolder
import com.library.zomato.ordering.restaurant.viewholder.InfoCoreFeaturesViewHolder
import com.library.zomato.ordering.searchv14.SearchV14Fragment
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.filterv14.viewholders.FilterViewHolder
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceActivity
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardOrderSummaryFragment
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.chatsdk.activities.ActionInputBottomSheetFragmentType1
import com.zomato.chatsdk.chatuikit.data.ActionableButton
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.crystal.view.snippets.viewholder.FeedbackRateView
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.ui.android.animations.AnimationHelper
import com.zomato.ui.android.snippets.SocialActionSnippet
import com.zomato.ui.android.utils.DeviceUtils
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickableItem
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.viewmodel.BaseMenuViewModel
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackRateItem
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetType1
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type2.CrystalSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type.ActionSnippetType3ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagType3ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.GalleryCarouselViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.GalleryItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextType28Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetType35View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type28.V2ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type28.V2ImageTextSnippetType28
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextType47ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ImageTextType55ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.ImageTextType6ViewHolder
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3Listener
import com.zomato.ui.lib.utils.HapticFeedbackHelper
import kotlin.jvm.internal.t
import com.library.zomato.ordering.init.OrderActionHandler
import payments.zomato.upibind.sushi.data.ChatTicketDialogHelper

class MultiActionClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick; any value not listed there, negatives included, falls through
     * to the info rail branch at the end.
     */
    val actionType: Int
    /**
     * Declared Any? so both constructors can store any object, and onClick casts it back to the
     * type its branch expects.
     */
    val payload: Any?
    val target: Any?

    constructor(actionType: Int, payload: ButtonData?, target: Any?) {
        // This constructor takes only a ButtonData payload, which suits branches such as 0, 7, 8,
        // 11 and 18 that cast the payload to ButtonData.
        this.actionType = actionType
        this.payload = payload
        this.target = target
    }

    /**
     * Takes the target first and any payload, for branches whose payload is a fragment, holder,
     * bundle or data object.
     */
    constructor(target: Any?, actionType: Int, payload: Any?) {
        this.actionType = actionType
        this.target = target
        this.payload = payload
    }

    /**
     * Casts to nullable types, such as IconData? or ButtonData?, let null through, while a cast of
     * null to a non-null type such as PhotosActivity throws before any handler runs.
     */
    override fun onClick(v: View?) {
        when (actionType) {
            // The target may be null, and then a null click action is passed on; the payload must
            // be the scratch card fragment, whose activity is used to resolve the action.
            1 -> (target as IconData?).let {
                resolveActionItemIfPresent(it?.clickAction, (payload as ReferralScratchCardFragment).activity, null, null)
            }
            2 -> (target as DetailedScratchCardData.BottomContainerData).let { data ->
                val activity = payload as DetailedScratchCardActivity
                // With no button or no click action nothing happens, not even tracking. Tracking
                // comes before the activity check, so a click on a finishing activity is tracked
                // but not resolved.
                data.button?.clickAction?.let { clickAction ->
                    UiKitTracker.trackClick(data.button, "tap", null, null, null)
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        resolveActionItem(clickAction, activity)
                    }
                }
            }
            // The banner view passes its own current data, so the interaction receives whatever
            // banner is bound when the click lands.
            10 -> {
                (target as ErrorStateBannerView.Interaction).onErrorBannerClicked((payload as ErrorStateBannerView).bannerData)
            }
            13 -> {
                val activity = target as PhotosActivity
                val bundle = payload as Bundle
                val intent = Intent(activity, SelectMediaActivity::class.java)
                // The source extra is written into the caller's Bundle before it is copied into
                // the intent, so the caller's Bundle object is changed too.
                bundle.putSerializable("source", SelectMediaSource.PHOTO_UPLOAD)
                intent.putExtras(bundle)
                // The picker's result comes back to the photos activity under this request code,
                // so its result handling must check the same value.
                activity.startActivityForResult(intent, 2331)
            }
            // The view model is the target and its current item is handed to the listener; a null
            // listener makes the click do nothing.
            14 -> (target as BaseMenuViewModel<*>).let {
                val listener = payload as BaseMenuViewModel.ItemClickListener?
                listener?.onItemClick(it.item)
            }

            15 -> {
                val likeClickable = payload as ClickableItem
                val socialActionSnippet = target as SocialActionSnippet
                // Network is checked only when the snippet sets checkNetwork. A logged-out user is
                // sent to login, tagged ReviewLike, and the like is not applied.
                if (socialActionSnippet.checkNetwork && !NetworkUtils.isNetworkAvailable(socialActionSnippet.context)) {
                    // Clicks are ignored while the network is unavailable
                } else if (!DeviceUtils.isLoggedIn()) {
                    // Fails fast when the lateinit communicator has not been set up
                    ChatTicketDialogHelper.communicator
                    LoginHelper.openLogin(false, CoroutineResultUtils.getActivity(socialActionSnippet.context), "ReviewLike", null)
                } else {
                    // The state flips before the bounce and before likeClickable runs, so the
                    // clickable sees the toggled state; for example, an inactive snippet becomes
                    // active, then bounces, then the clickable is told of the click.
                    socialActionSnippet.updateState(!socialActionSnippet.isActive, true)
                    AnimationHelper.getInstance().animateBounce(
                        socialActionSnippet.actionView,
                        100L,
                        0.7f,
                        0.2f,
                        0.1f
                    )
                    likeClickable.onClick(v)
                }
            }
            // A holder with no interaction ignores the click.
            20 -> (target as GalleryCarouselViewHolder).let {
                val galleryItemData = payload as GalleryItemData
                it.interaction?.onCarouselGalleryItemClicked(galleryItemData)
            }
            // This click dismisses the snippet through the holder's listener; it does not open it.
            21 -> (target as ImageTextSnippetView.ImageTextSnippetHolder).apply {
                val snippetData = payload as ImageTextSnippetDataType24
                interactionListener?.onSnippetDismissed(snippetData)
            }
            22 -> {
                // Roles are swapped here: the payload is the data and the target is the listener,
                // and what is passed on is the data's listener field, not the data itself.
                val holder = payload as ImageTextType28Data
                (target as ImageTextType28Data.ImageTextType28Listener?)?.onType28ItemClicked(holder.listener)
            }
            23 -> (target as ImageTextSnippetType35View).let {
                val snippetData = payload as ImageTextSnippetDataType35?
                it.interaction?.onImageTextType35Click(snippetData)
            }
            // Only the deeplink of the feature item is forwarded; the interaction is called
            // directly, with no null check.
            3 -> (target as CoreFeaturesViewHolder).interaction.openCoreFeaturesBottomSheetWrapperOnActivity((payload as RestaurantCoreFeatureItemData).deeplink) //open rv bottomsheet

            4 -> (target as InfoCoreFeaturesViewHolder).let {
                val featureItemData = payload as RestaurantCoreFeatureItemData
                // Same deeplink forwarding as branch 3, but a holder without an interaction
                // ignores the click.
                it.interaction?.openInfoCoreFeatures(featureItemData.deeplink)
            }
            24 -> (target as ZV2ImageTextSnippetType10).let {
                val snippetData = payload as V2ImageTextSnippetDataType10?
                it.interaction?.onImageTextType7V10ActionClick(snippetData)
            }
            25 -> (target as V2ImageTextSnippetType28).let {
                val snippetData = payload as V2ImageTextSnippetDataType28?
                it.interaction?.onSnippetClicked(snippetData)
            }
            26 -> {
                // Roles are swapped compared with most branches: the target carries the data and
                // the payload is the view holder. The click is tracked before the interaction is
                // called, even when the data is null.
                val snippetData = target as V2ImageTextSnippetDataType2?
                val viewHolder = payload as V2ImageTextType47ViewHolder
                t.h?.getAnalyticsTracker()?.trackClick(snippetData)
                viewHolder.interaction?.onZV2ImageTextSnippetType47ResCardClick(snippetData)
            }
            27 -> (target as ImageTextType55ViewHolder).let {
                val snippetData = payload as ZV2ImageTextSnippetDataType55?
                it.interaction?.onImageTextSnippet55RightButtonClicked(snippetData)
            }
            28 -> {
                val viewHolder = target as ImageTextType6ViewHolder
                val clickAction = payload as ActionItemData
                // Comparing with false makes a missing currentData or buttonData count as no
                // tracking, so tracking happens only when button data exists and does not disable
                // it.
                val shouldTrack = viewHolder.currentData?.buttonData?.disableClickTracking() == false
                if (shouldTrack) {
                    t.h?.getAnalyticsTracker()?.trackClick(viewHolder.currentData?.buttonData)
                }
                viewHolder.interaction?.onV3ImageTextSnippetType6ButtonClicked(clickAction, viewHolder.currentData)
                // The press animator is set on the button after the click is handled, so it
                // affects the button's later presses.
                viewHolder.button.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                    viewHolder.context,
                    R.animator.sushi_text_button_click_animator
                )
            }
            // The payload may be null and is passed to the fragment unchanged.
            0 -> (target as OrderScheduleSelectorFragment).onButtonClicked(payload as ButtonData?)
            5 -> (target as SearchV14Fragment).apply {
                val itemData = payload as ActionItemData
                // The action is handled only while the fragment is attached and its activity is
                // alive; otherwise the click is dropped without notice.
                if (isAdded) {
                    activity?.apply {
                        if (!isFinishing && !isDestroyed) {
                            OrderActionHandler.instance?.handleActionItem(this, itemData, null)
                        }
                    }
                }
            }
            6 -> {
                var container: FilterObject.FilterContainer? = target as FilterObject.FilterContainer?
                val holder = payload as FilterViewHolder
                if (container != null) {
                    // A container is forwarded only while the holder is still bound to an adapter
                    // position; a holder whose item was removed reports NO_POSITION and the click
                    // is dropped.
                    container = if (holder.adapterPosition != RecyclerView.NO_POSITION) container else null
                    container?.let {
                        holder.interaction?.let { interaction ->
                            holder.adapterPosition
                            interaction.onFilterContainerClicked(it)
                        }
                    }
                }
            }
            7 -> {
                val buttonData = payload as ButtonData
                val activity = target as GiftCardBalanceActivity
                // The click is tracked before the action is resolved and whether or not
                // clickAction is null. The activity is passed as a context, and ViewUtils2 turns
                // it back into an activity.
                UiKitTracker.trackClick(buttonData, "tap", null, null, null)
                resolveActionItemIfPresent(buttonData.clickAction, ViewUtils2.getActivityFromContext(activity), null, null)
            }
            8 -> (target as GiftCardOrderSummaryFragment).apply {
                val buttonData = payload as ButtonData
                if (isAdded) {
                    activity?.apply {
                        if (!isFinishing && !isDestroyed) {
                            // Unlike branch 7, tracking happens only when a click action exists,
                            // and only after the action has been handled.
                            buttonData.clickAction?.let {
                                OrderActionHandler.instance?.handleActionItem(this, it, null)
                                UiKitTracker.trackClick(buttonData, "tap", null, null, null)
                            }
                        }
                    }
                }
            }
            9 -> (target as ActionInputBottomSheetFragmentType1).apply {
                val actionableButton = payload as ActionableButton
                listener?.onActionButtonClicked(actionableButton.action)
                // The sheet is dismissed even when no listener is set, so the button always closes
                // it.
                dismiss()
            }
            11 -> {
                val runnable = target as Runnable
                // A null ButtonData is still passed to the tracker, and the runnable runs after
                // tracking either way.
                AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(payload as ButtonData?)
                runnable.run()
            }
            12 -> {
                val crystalRateView = target as FeedbackRateView
                val feedbackRateItem = payload as FeedbackRateItem
                // Haptic feedback fires on the clicked view before the rating view handles the
                // item.
                HapticFeedbackHelper(null).performClickFeedback(v, 0.85f, 0.1f, 0.05f)
                crystalRateView.onRateItemClicked(feedbackRateItem)
            }
            // A null payload reaches the interaction as null.
            16 -> (target as CrystalSnippetType1).let { crystalSnippetType1 ->
                crystalSnippetType1.interaction?.onLeftImageClicked(payload as CrystalSnippetDataType1?)
            }
            17 -> (target as CrystalSnippetView).let { view ->
                (payload as IconData).let {
                    // The interaction runs first; tracking follows only when the icon does not
                    // disable it.
                    view.interaction?.onIconClicked(it.clickAction)
                    if (!it.disableClickTracking()) {
                        t.h?.getAnalyticsTracker()?.trackClick(it)
                    }
                }
            }
            18 -> {
                (target as ActionSnippetType3ViewHolder).apply {
                    (payload as ButtonData).let {
                        // Unlike branch 17, this click is always tracked, with no
                        // disableClickTracking check.
                        interaction?.onActionSnippetType3ButtonClick(it.clickAction)
                        t.h?.getAnalyticsTracker()?.trackClick(it)
                    }
                }
            }
            // A holder without an interaction ignores the click, and a null item is passed through
            // as is.
            19 -> (target as TagType3ViewHolder).let { viewHolder ->
                val item = payload as TagLayoutItemDataType3?
                viewHolder.interaction?.onTagLayoutType3ActionClicked(item)
            }
            else -> (target as InfoRailType3).also { library ->
                (payload as InfoRailType3Listener).apply {
                    // Every action type not matched above lands here, so the target must be an
                    // InfoRailType3 and the payload its listener. The rail is tracked, then its
                    // own click action and the rail are passed to the interaction.
                    t.h?.getAnalyticsTracker()?.trackClick(library)
                    interaction?.onInfoRailType3Clicked(library.clickAction, library)
                }
            }
        }
    }
}
