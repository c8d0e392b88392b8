package com.library.zomato.ordering.feed.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.feed.model.action.payload.PostCommentPayload
import com.library.zomato.ordering.feed.snippet.model.FeedPostIdentity
import com.library.zomato.ordering.feed.ui.viewmodel.base.BaseFeedPostViewModel
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.launch

/** One feed post: its snippets ([postLiveData]) and the comments the user posts on it. */
class FeedPostViewModel : BaseFeedPostViewModel() {

    val postLiveData: MutableLiveData<Resource<List<UniversalRvData>>> = MutableLiveData()

    private val service: FeedPostService by lazy { RetrofitHelper.createRetrofitService(FeedPostService::class.java) }

    fun loadPost(postId: String) {
        postLiveData.value = Resource.loading()
        viewModelScope.launch {
            try {
                val response = service.getPost(postId)
                val items = response.results.orEmpty().mapNotNull { it.snippetData as? UniversalRvData }
                // The page's rows are all of this post: they carry its id (their taps act on it).
                items.forEach { item -> (item as? FeedPostIdentity)?.let { if (it.postId == null) it.postId = postId } }
                postLiveData.value = Resource.success(items)
            } catch (e: Exception) {
                postLiveData.value = Resource.error(e.message, null)
            }
        }
    }

    /**
     * Posts [text] as a comment on [postId]. [clientId] names the comment until the server gives it
     * an id; [openPostComment] tells the outcome (status 0 posted, 2 failed, as [PostCommentPayload] reads it).
     */
    fun postComment(text: String, postId: String, clientId: String) {
        viewModelScope.launch {
            try {
                val response = service.postComment(postId, text, clientId)
                val ok = response.status == "success"
                openPostComment.value = PostCommentPayload(response.commentId ?: clientId, postId, text, if (ok) 0 else 2)
                if (!ok) errorEvent.value = response.message
            } catch (e: Exception) {
                openPostComment.value = PostCommentPayload(clientId, postId, text, 2)
                errorEvent.value = e.message
            }
        }
    }
}
