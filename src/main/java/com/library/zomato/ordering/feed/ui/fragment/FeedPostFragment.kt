package com.library.zomato.ordering.feed.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.LiveDataObserver
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.library.zomato.ordering.feed.ui.fragment.base.BaseFeedPostFragment
import com.library.zomato.ordering.feed.ui.viewmodel.FeedPostViewModel

/**
 * The detail page of one feed post ([ARG_POST_ID]). Its host hears of likes through
 * [FeedPostListener] and opens the comment field through [CommentClickListener].
 */
class FeedPostFragment : BaseFeedPostFragment<FeedPostViewModel>() {

    /** The host of the post page, told when a like was sent. */
    interface FeedPostListener {
        fun onLikeApiFired()
    }

    /** The host of the post page, asked to open the comment field. */
    interface CommentClickListener {
        fun onCommentClicked()
    }

    @get:JvmName("getViewModelProperty") private val viewModel: FeedPostViewModel by lazy {
        ViewModelProvider(requireActivity())[FeedPostViewModel::class.java]
    }

    override fun getViewModel(): FeedPostViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val postId = arguments?.getString(ARG_POST_ID)
        if (postId != null && savedInstanceState == null) viewModel.loadPost(postId)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.postLiveData.observe(viewLifecycleOwner, ZplCallbackDispatcher(this, 16))
        viewModel.payloadEvent.observe(viewLifecycleOwner, LiveDataObserver(this, 19))
    }

    companion object {
        const val ARG_POST_ID = "post_id"

        fun newInstance(postId: String?): FeedPostFragment = FeedPostFragment().apply {
            arguments = Bundle().apply { putString(ARG_POST_ID, postId) }
        }
    }
}
