/*
 * Hosts FeedPostFragment for one post and is the FeedCommunicator its list interactions call. The
 * post id comes from the intent under the fragment's argument key and reaches the fragment on
 * first creation. Gallery, likes and action-sheet requests are posted to the shared view model's
 * LiveData fields rather than handled here. Like toggles restyle the fragment's buttons, send the
 * toggle and set the activity result.
 */
package com.library.zomato.ordering.feed.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.daldelia.quickdelivery.ui.screens.feed.views.ViewClickListener
import com.application.zomato.upload.UploadManager
import com.library.zomato.ordering.api.ApiListenerRegistry
import com.library.zomato.ordering.feed.ui.fragment.FeedPeopleFragment
import com.library.zomato.ordering.feed.ui.fragment.FeedPostFragment
import com.library.zomato.ordering.feed.ui.interactions.communicator.FeedCommunicator
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.library.zomato.ordering.feed.ui.viewmodel.FeedPostViewModel
import com.zomato.sushilib.molecules.inputfields.InputFieldView

/**
 * The page of one feed post ([postId]) with a comment field at the bottom; sending posts the
 * comment (through [ViewClickListener] kind 12, which sends logged-out users to login).
 */
class FeedPostActivity : AppCompatActivity(), FeedPostFragment.CommentClickListener, FeedPostFragment.FeedPostListener,
    FeedCommunicator {

    var postId: String? = null
        private set

    var commentInputField: InputFieldView? = null
        private set

    /** The post page's view model, shared with its fragment's activity scope. */
    var viewModel: FeedPostViewModel? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_post)
        postId = intent?.getStringExtra(FeedPostFragment.ARG_POST_ID)
        // Scoped to this activity, so FeedPostFragment, which asks
        // ViewModelProvider(requireActivity()), gets this same instance.
        viewModel = ViewModelProvider(this)[FeedPostViewModel::class.java]
        commentInputField = findViewById(R.id.feed_post_comment_input)
        findViewById<View>(R.id.feed_post_comment_send).setOnClickListener(ViewClickListener(this, 12))
        findViewById<View>(R.id.feed_post_back).setOnClickListener { onBackPressed() }
        // Only on first creation; a restored fragment keeps its own arguments, including the post
        // id.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.feed_post_container, FeedPostFragment.newInstance(postId))
                .commit()
        }
    }

    override fun onCommentClicked() {
        commentInputField?.editText?.requestFocus()
    }

    override fun onLikeApiFired() {
        // Any like or unlike sets RESULT_OK for the caller; nothing here sets it back.
        setResult(RESULT_OK)
    }

    /**
     * Looked up on each use; null before the fragment is attached, and showLiked is then skipped.
     */
    private val postFragment: FeedPostFragment?
        get() = supportFragmentManager.findFragmentById(R.id.feed_post_container) as? FeedPostFragment

    override fun openImageGallery(index: Int, photos: ArrayList<ZPhotoDetails>) {
        viewModel?.bottomSheetLiveData?.value = Pair(photos, index)
    }

    override fun openPostLikes(postId: String, trackingData: List<TrackingData>?) {
        viewModel?.dispatchLiveData?.value = FeedPeopleFragment.TypeData("likes", postId)
    }

    override fun openNextPageActionSheet(data: NextPageActionSheetData) {
        viewModel?.screenEventLiveData?.value = data
    }

    /** A tap on the like button of post [postId] ([isLiked] at the tap): the row turns and the feed toggle is sent. */
    override fun onLikeToggled(isLiked: Boolean, postId: String) {
        postFragment?.showLiked(postId, !isLiked)
        // Sends the new state, !isLiked; a non-numeric id is sent as 0, so "42" goes as 42 and
        // "abc" as 0.
        ApiListenerRegistry.toggleInteraction("like", INTERACTION_SOURCE, postId.toIntOrNull() ?: 0, !isLiked)
        onLikeApiFired()
    }

    override fun onFollowToggled(isFollowed: Boolean, userId: String) {
        // A non-numeric user id returns without sending; otherwise a followed state at the tap
        // sends 0 and an unfollowed one sends 1.
        UploadManager.updateUser(userId.toIntOrNull() ?: return, if (isFollowed) 0 else 1)
    }

    companion object {
        /** The source the feed's taps are sent under (as the feed interactions name it). */
        private const val INTERACTION_SOURCE = "key_interaction_source_feed"

        @JvmStatic
        fun getIntent(context: Context, postId: String?): Intent =
            Intent(context, FeedPostActivity::class.java).putExtra(FeedPostFragment.ARG_POST_ID, postId)

        @JvmStatic
        fun createIntent(context: Context, postId: String): Intent = getIntent(context, postId)
    }
}
