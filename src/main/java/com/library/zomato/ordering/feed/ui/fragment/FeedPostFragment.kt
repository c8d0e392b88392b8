package com.library.zomato.ordering.feed.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.LiveDataObserver
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.library.zomato.ordering.feed.snippet.model.FeedSnippetType11Data
import com.library.zomato.ordering.feed.snippet.model.HorizontalButtonsSnippetData
import com.library.zomato.ordering.feed.snippet.renderer.FeedSnippetRenderers
import com.library.zomato.ordering.feed.ui.fragment.base.BaseFeedPostFragment
import com.library.zomato.ordering.feed.ui.interactions.FeedListInteractionsImpl
import com.library.zomato.ordering.feed.ui.interactions.communicator.FeedCommunicator
import com.library.zomato.ordering.feed.ui.interactions.communicator.FeedFragmentCommunicator
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.android.overlay.NitroOverlay
import kotlin.reflect.KClass
import kotlin.reflect.cast
import com.library.zomato.ordering.feed.ui.viewmodel.FeedPostViewModel

/**
 * The detail page of one feed post ([ARG_POST_ID]). Its host hears of likes through
 * [FeedPostListener] and opens the comment field through [CommentClickListener].
 */
class FeedPostFragment : BaseFeedPostFragment<FeedPostViewModel>(), FeedFragmentCommunicator {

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

    /** The post's rows hear their taps through the feed list interactions, which reach the page (a [FeedCommunicator]). */
    override fun getRenderers(): List<*> {
        val interactions = FeedListInteractionsImpl(requireActivity(), this, requireActivity() as FeedCommunicator)
        return SnippetRendererProvider.getRenderers(interactions, FeedSnippetRenderers.getRenderers(interactions))
    }

    override fun <T : Any> removeSnippets(type: KClass<T>, predicate: (T) -> Boolean) {
        val adapter = getFeedAdapter()
        adapter.setItems(adapter.renderedItems.filterNot { type.isInstance(it) && predicate(type.cast(it)) }, false)
    }

    /** Shows post [postId] as [liked] in its like buttons (a like or unlike type toggle). */
    fun showLiked(postId: String, liked: Boolean) {
        val adapter = getFeedAdapter()
        adapter.renderedItems.forEachIndexed { index, item ->
            val buttons = (item as? HorizontalButtonsSnippetData)?.takeIf { it.postId == postId }?.horizontalButtons ?: return@forEachIndexed
            buttons.filter { it.clickAction?.actionType == "like" || it.clickAction?.actionType == "unlike" }.forEach { it.isSelected = liked }
            adapter.notifyItemChanged(index)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val postId = arguments?.getString(ARG_POST_ID)
        if (postId != null && savedInstanceState == null) viewModel.loadPost(postId)
    }

    /** A post that fails to load says so over the empty page, with a Retry that loads it again. */
    override fun showError(message: String?) {
        val root = view as? ViewGroup
        val postId = arguments?.getString(ARG_POST_ID)
        if (getFeedAdapter().itemCount > 0 || root == null || postId == null) return super.showError(message)
        val overlay = NitroOverlay<NitroOverlayData>(root.context)
        overlay.setItem(NitroOverlayData().apply {
            overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
            ncvRefreshClickListener = View.OnClickListener { root.removeView(overlay); viewModel.loadPost(postId) }
        })
        root.addView(overlay)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.postLiveData.observe(viewLifecycleOwner, ZplCallbackDispatcher(this, 16))
        viewModel.payloadEvent.observe(viewLifecycleOwner, LiveDataObserver(this, 19))
        // A comment the user posted joins the post's comments (zplLiveData: after the last one).
        viewModel.openPostComment.observe(viewLifecycleOwner) { if (it.status == 0) viewModel.zplLiveData.value = FeedSnippetType11Data(
            TextData(SharedPrefsHelper.getString("username", null)), TextData(it.text), commentId = it.commentId, postId = it.postId) }
    }

    companion object {
        const val ARG_POST_ID = "post_id"

        fun newInstance(postId: String?): FeedPostFragment = FeedPostFragment().apply {
            arguments = Bundle().apply { putString(ARG_POST_ID, postId) }
        }
    }
}
