package payments.zomato.paymentkit.upicollect.dto.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.snippets.multiimagetext.MultiImageTextSnippetData

/**
 * Holds the content for a UPI collect polling screen, read from JSON by Gson. Expose means a field
 * is read only when Gson is built to honor that annotation. The JSON key "timer" fills
 * pollingInterval and "image_url" fills image_url. Serializable lets an instance be put into an
 * Intent or Bundle as it is.
 */
data class PollingData(
        @field:Expose
        @field:SerializedName("title")
        val title: String?,
        @field:Expose
        @field:SerializedName("message")
        val message : String?,
        @field:Expose
        @field:SerializedName("header")
        val header: String?,
        @field:Expose
        @field:SerializedName("image_url")
        val image_url: String?,
        @field:Expose
        @field:SerializedName("description1")
        val description1: String?,
        @field:Expose
        @field:SerializedName("description2")
        val description2: String?,
        @field:Expose
        @field:SerializedName("instructions")
        val instructions: List<String?>?,
        @field:Expose
        @field:SerializedName("multi_image_text_snippet")
        val multiImageTextSnippetData: MultiImageTextSnippetData?,
        @field:Expose
        @field:SerializedName("timer")
        val pollingInterval: Int): Serializable
