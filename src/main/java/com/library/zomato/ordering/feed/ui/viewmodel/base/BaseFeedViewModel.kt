package com.library.zomato.ordering.feed.ui.viewmodel.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.feed.model.action.payload.DeleteCommentPayload
import com.library.zomato.ordering.feed.model.action.payload.FeedActionPayload
import com.library.zomato.ordering.feed.model.action.payload.PostCommentPayload

/**
 * What every feed page's view model tells its page: actions done on a post elsewhere (a like, a
 * comment, a deletion) that the page's rows must follow, the comment to open, and errors to show.
 */
open class BaseFeedViewModel : ViewModel() {

    /** An action done on a post, for the rows that show that post. */
    val actionPayloadLiveData = MutableLiveData<FeedActionPayload>()

    /** The same events as [actionPayloadLiveData], under the name some senders use. */
    val payloadEvent: MutableLiveData<FeedActionPayload>
        get() = actionPayloadLiveData

    /** A comment was posted: the page opens (or adds) it. */
    val openPostComment = MutableLiveData<PostCommentPayload>()

    /** A comment was deleted: the page removes its row. */
    val commentDeletedEvent = MutableLiveData<DeleteCommentPayload>()

    /** A message to show the user. */
    val errorEvent = MutableLiveData<String>()
}
