package payments.zomato.upibind.flows.manage.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The gateway's answer for the "pending_requests" section of a sectioned UPI page: the snippets of the
 * collect requests waiting for the user.
 */
data class PendingRequestResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("results") val result: List<SnippetResponseData>? = null
) : Serializable
