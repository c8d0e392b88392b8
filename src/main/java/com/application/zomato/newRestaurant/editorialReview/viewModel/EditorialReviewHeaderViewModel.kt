/*
 * Binds an EditorialReviewHeader to the header row and records whether it carries a product image.
 * The header's actions and video events go to the HeaderActionListener given at construction.
 * EditorialReviewHeaderImageListener can later clear hasProductImage when the image fails to load.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import android.text.TextUtils
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReviewHeader
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

class EditorialReviewHeaderViewModel(val interactor: HeaderActionListener) : ItemViewModel() {

    var header: EditorialReviewHeader? = null
    /**
     * Recomputed on every setItem; a failed image load can later set it false.
     */
    var hasProductImage: Boolean = false

    /** The page behind the header: its action, and its video, restaurant and CTA events. */
    interface HeaderActionListener {
        fun onHeaderAction()
        fun videoPlaybackEnded(): Boolean
        fun onVideoThresholdReached(data: ActionItemData)
        fun onCtaVisibilityChanged(isVisible: Boolean)
        fun onRestaurantClicked()
        fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo)
        fun trackPlay(videoData: BaseVideoData, length: Long, type: Long, firstPlay: Boolean, muted: Boolean)
        fun trackPause(videoData: BaseVideoData, length: Long, type: Long, firstPause: Boolean, muted: Boolean)
        fun trackError(baseVideoData: BaseVideoData)
        fun trackVideoLag(data: BaseVideoData, length: Long, resolution: String)
        fun trackSoundToggle(baseVideoData: BaseVideoData, soundState: Boolean, length: Long)
    }

    override fun setItem(item: Any?) {
        header = item as EditorialReviewHeader?

        hasProductImage = !TextUtils.isEmpty(header?.productImageUrl)

        // A single notice refreshes every binding, since both header and hasProductImage may have
        // changed.
        notifyChange()
    }
}
