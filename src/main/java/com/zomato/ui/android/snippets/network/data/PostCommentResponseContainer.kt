package com.zomato.ui.android.snippets.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer to posting a comment on a feed post: the status and the comment created. */
class PostCommentResponseContainer : Serializable {
    @SerializedName("status") @Expose
    var status: String? = null

    @SerializedName("message") @Expose
    var message: String? = null

    @SerializedName("response") @Expose
    var response: PostCommentResponse? = null

    class PostCommentResponse : Serializable {
        @SerializedName("comment") @Expose
        var comment: Comment? = null
    }

    class Comment : Serializable {
        @SerializedName("id") @Expose
        var id: Long? = null

        @SerializedName("comment") @Expose
        var text: String? = null
    }
}
