package payments.zomato.upibind.flows.manage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * A section of a sectioned UPI page (for instance "transactions" or "pending_requests"): its snippets, the call
 * that fetches them when the server left them out, and the empty state shown under them.
 */
data class SectionData(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("results") var result: List<SnippetResponseData>? = null,
    @Expose @SerializedName("api_call_action") var apiCallAction: ApiCallActionData? = null,
    @Expose @SerializedName("empty_state") val emptyState: EmptyState? = null
) : Serializable {

    /** What a section without snippets shows: an image and a title. */
    data class EmptyState(
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("title") val title: TextData? = null
    ) : Serializable
}
