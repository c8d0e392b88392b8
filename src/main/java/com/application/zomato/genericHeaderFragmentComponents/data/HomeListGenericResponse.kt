package com.application.zomato.genericHeaderFragmentComponents.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The response of a generic header page: the header snippet, the list rows and footer, the
 * sticky bottom button or container, and the page's look. [isTracked] is kept on the object
 * (not sent by the server) so a page load is tracked once per response.
 */
class HomeListGenericResponse(
    @Expose @SerializedName("header") val header: SnippetResponseData? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("footer") val footer: SnippetResponseData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: SnippetResponseData? = null,
    @Expose @SerializedName("config") val pageConfig: HomeListGenericResponseConfig? = null
) : Serializable {
    @Transient
    var isTracked: Boolean? = null
}
