package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The note at the top of the card tokenisation page: a [title] and rows of an icon and a text. [id] keeps it
 * apart from the other rows of the list; [shouldShowBorder] draws a border around it.
 */
data class InfoSnippetData(
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("subtitles")
    val subtitles: List<Subtitle>? = null,
    var shouldShowBorder: Boolean = false,
    val id: Long = 0L
) : Serializable {

    /** One row of the note. */
    data class Subtitle(
        @Expose
        @SerializedName("icon")
        val icon: Icon? = null,
        @Expose
        @SerializedName("title")
        val title: Title? = null
    ) : Serializable

    /** An icon font glyph ([code]) in [color] (a colour string; green when empty). */
    data class Icon(
        @Expose
        @SerializedName("code")
        val code: String? = null,
        @Expose
        @SerializedName("color")
        val color: String? = null
    ) : Serializable

    data class Title(
        @Expose
        @SerializedName("text")
        val text: String? = null
    ) : Serializable
}
