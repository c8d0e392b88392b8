/*
 * Turns clicks on feed list snippets into navigation, list updates and tracking. Most handlers
 * either resolve the snippet's click action through the base class or open the post screen through
 * openFeedPost. Dismiss handlers instead ask the fragment communicator to remove snippets or
 * banners, then log the event. The fragment communicator is held weakly and looked up on every
 * call, so once it is gone the list edits are skipped while tracking still runs.
 */
package com.library.zomato.ordering.feed.ui.interactions

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.common.OrderCommonUtils
import com.library.zomato.ordering.feed.snippet.model.FeedPostIdentity
import com.library.zomato.ordering.feed.snippet.model.FeedSnippetType1Data
import com.library.zomato.ordering.feed.ui.activity.FeedPostActivity
import com.library.zomato.ordering.feed.ui.interactions.base.BaseFeedInteractions
import com.library.zomato.ordering.feed.ui.interactions.communicator.FeedCommunicator
import com.library.zomato.ordering.feed.ui.interactions.communicator.FeedFragmentCommunicator
import com.zomato.android.zmediakit.utils.NetworkSessionHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type4.ViewPagerSnippetType4Data
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.lang.ref.WeakReference
import kotlin.jvm.internal.t

/**
 * The activity and feed communicator go to the base class, and the feed communicator is also kept
 * here for the gallery and likes screens.
 */
internal class FeedListInteractionsImpl(
    activity: FragmentActivity,
    fragmentCommunicator: FeedFragmentCommunicator,
    private val communicator: FeedCommunicator
) : BaseFeedInteractions(activity, communicator), FeedListInteractions {

    /**
     * A weak reference lets the fragment communicator be garbage-collected while this object is
     * still alive, after which get() returns null.
     */
    private val fragmentCommunicatorWeakReference: WeakReference<FeedFragmentCommunicator> =
        WeakReference(fragmentCommunicator)

    /**
     * Returns null once the fragment communicator has been collected, so every caller treats it as
     * optional.
     */
    fun getFragmentCommunicator(): FeedFragmentCommunicator? = fragmentCommunicatorWeakReference.get()

    override fun onCollageImageClicked(photoDetails: List<ZPhotoDetails>, index: Int) {
        // The photos are copied into a new ArrayList before being handed to the gallery, with
        // index passed on unchanged.
        communicator.openImageGallery(index, ArrayList(photoDetails))
    }

    override fun onCollageImageLayoutClicked(postId: String, trackingDataList: List<TrackingData>?) {
        openFeedPost(postId, trackingDataList)
    }

    override fun onFeedSnippetType1CrossClicked(id: String, trackingData: List<TrackingData>?) {
        getFragmentCommunicator()?.run {
            // Only FeedSnippetType1Data items whose id equals the dismissed id are removed.
            removeSnippets(FeedSnippetType1Data::class) { data -> data.id == id }
        }
        // The dismiss is tracked even when the communicator is gone and nothing was removed.
        NetworkSessionHelper.addCommonPayload(hashMapOf("var1" to "dismiss"), trackingData)
    }

    override fun onFeedSnippetType1FollowClicked(id: String?, buttonData: ToggleButtonData) {
        handleFollowClick(id, buttonData)
    }

    override fun onFeedSnippetType1ItemClicked(actionItemData: ActionItemData?, trackingData: List<TrackingData>?) {
        resolveActionItem(actionItemData)
        // This is the same payload call as the cross click, tagged "tap" instead of "dismiss".
        NetworkSessionHelper.addCommonPayload(hashMapOf("var1" to "tap"), trackingData)
    }

    override fun onFeedSnippetType4ItemClicked(actionItemData: ActionItemData?, trackingData: List<TrackingData>?) {
        resolveActionItem(actionItemData)
        // Type 4 items report restaurant show events instead of a tap payload.
        NetworkSessionHelper.trackShowRestaurantEvents(trackingData)
    }

    override fun onFeedSnippetType9LayoutClicked(postItem: FeedPostIdentity, trackingData: List<TrackingData>?) {
        // Posts without an id are ignored, and the same null check repeats in every handler that
        // takes a FeedPostIdentity.
        postItem.postId?.let {
            openFeedPost(it, trackingData)
        }
    }

    override fun onFeedSnippetType9ViewLikesClicked(postItem: FeedPostIdentity, trackingData: List<TrackingData>?) {
        postItem.postId?.let {
            communicator.openPostLikes(it, trackingData)
        }
    }

    override fun onGiftCardsTransactionClicked(transactionItemData: TransactionItemData?) {
        // A null transaction item or a missing click action passes null on to resolveActionItem.
        resolveActionItem(transactionItemData?.clickAction)
    }

    override fun onHorizontalButtonClicked(postItem: FeedPostIdentity, index: Int, buttonData: ToggleButtonData?) {
        postItem.postId?.let {
            // index is not used, so only the post id and the button state reach the like handler.
            handleLikeClick(it, buttonData)
        }
    }

    override fun onHorizontalButtonLayoutClicked(postItem: FeedPostIdentity, trackingData: List<TrackingData>?) {
        postItem.postId?.let {
            openFeedPost(it, trackingData)
        }
    }

    override fun onTruncatedTextSnippetViewMoreClicked(postItem: FeedPostIdentity, trackingData: List<TrackingData?>?) {
        postItem.postId?.let {
            // Null entries are dropped so the list matches openFeedPost's non-null element type.
            openFeedPost(it, trackingData?.filterNotNull())
        }
    }

    override fun onViewPageSnippetType3ButtonClick(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    override fun onViewPagerSnippetType3BannerDismissClick() {
        getFragmentCommunicator()?.run {

//          Remove the matching banners
            removeBanners(ViewPagerSnippetType3Data::class) {

                // The predicate runs for each ViewPagerSnippetType3Data banner and returns true
                // for those to remove, and only the welcome banner id matches.
                if (it.bannerId == "feed_welcome_banner") {

//                  Remember the dismissal in shared prefs
                    val dismissedBannerList = OrderCommonUtils.getDismissedBanners()
                    // The stored collection is re-read and rewritten inside the predicate, so this
                    // runs once for every matching banner.
                    dismissedBannerList.add("feed_welcome_banner")
                    SharedPrefsHelper.putStringSet("dismissed_banners", dismissedBannerList)

                    true
                } else {
                    false
                }
            }

        }

        // Dismissal is tracked whether or not any banner matched and whether or not the
        // communicator was available.
        NetworkSessionHelper.trackFeedDismiss()
    }

    override fun onViewPagerSnippetType4BannerDismissClick() {
        getFragmentCommunicator()?.run {

//          Remove the matching banners
            removeBanners(ViewPagerSnippetType4Data::class) {

                // This repeats the type 3 dismiss logic for ViewPagerSnippetType4Data banners,
                // including the per-match write to shared prefs.
                if (it.bannerId == "feed_welcome_banner") {

//                  Remember the dismissal in shared prefs
                    val dismissedBannerList = OrderCommonUtils.getDismissedBanners()
                    dismissedBannerList.add("feed_welcome_banner")
                    SharedPrefsHelper.putStringSet("dismissed_banners", dismissedBannerList)

                    true
                } else {
                    false
                }
            }

        }

        NetworkSessionHelper.trackFeedDismiss()
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?) {
        // Each ZV2 handler passes null on when the data or its nested click action is missing.
        resolveActionItem(data?.bottomButton?.clickAction)
    }

    override fun onZV2ImageTextSnippetType47ResCardClick(data: V2ImageTextSnippetDataType2?) {
        resolveActionItem(data?.actionitemData)
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?) {
        resolveActionItem(data?.topContainer?.clickAction)
    }

    override fun openPostDetails(postItem: FeedPostIdentity, trackingData: List<TrackingData?>?) {
        postItem.postId?.let {
            openFeedPost(it, trackingData?.filterNotNull())
        }
    }

    override fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?) {
        resolveActionItem(data?.clickAction)
    }

    override fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?) {
        resolveActionItem(data?.clickAction)
    }

    /**
     * postId is nullable here and goes to FeedPostActivity.getIntent as is, although every caller
     * in this class passes a non-null id.
     */
    fun openFeedPost(postId: String?, trackingData: List<TrackingData>?) {
        currentActivity?.let { activity ->
            activity.startActivity(FeedPostActivity.getIntent(activity, postId))
            // Tracking data is built from the list only after the post screen has been launched,
            // and a null list is passed to fromTrackingDataList unchanged.
            t.h?.getTracker()?.trackClick(BaseTrackingData.fromTrackingDataList(trackingData), null)
        }
    }
}
