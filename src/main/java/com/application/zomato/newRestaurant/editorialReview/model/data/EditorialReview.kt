package com.application.zomato.newRestaurant.editorialReview.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * An editorial review of a restaurant: its header, its sections (each with any of a title, text,
 * videos, a photo carousel, a photo grid and the owner's part), the action buttons under them, and
 * the footer with its credits.
 */
class EditorialReview(
    @SerializedName("header")
    @Expose
    val header: EditorialReviewHeader? = null,
    @SerializedName("sections")
    @Expose
    val sections: List<Section>? = null,
    @SerializedName("actions")
    @Expose
    val actions: List<ActionButton>? = null,
    @SerializedName("footer_text")
    @Expose
    val footerText: String? = null,
    @SerializedName("credits")
    @Expose
    val credits: Credits? = null
) : Serializable {

    class Section(
        @SerializedName("section_header")
        @Expose
        val sectionHeader: SectionHeader? = null,
        @SerializedName("description")
        @Expose
        val description: String? = null,
        /** How many characters of [description] show before it is cut with the action text. */
        @SerializedName("description_truncation_length")
        @Expose
        val descriptionTruncationLength: Int? = null,
        @SerializedName("description_truncation_action_text")
        @Expose
        val descriptionTruncationActionText: String? = null,
        @SerializedName("videos")
        @Expose
        val videos: List<BaseVideoData>? = null,
        @SerializedName("carousel")
        @Expose
        val carousel: List<ZPhotoDetails>? = null,
        /** Rows of photos; a row of one photo spans the grid. */
        @SerializedName("image_grid")
        @Expose
        val imageGrid: List<List<ZPhotoDetails>>? = null,
        @SerializedName("merchant_section")
        @Expose
        val merchantSection: MerchantSection? = null,
        @SerializedName("bg_color")
        @Expose
        val bgColor: String? = null
    ) : Serializable

    /** The title of a section, with a subtitle or image under it when it has them. */
    class SectionHeader(
        @SerializedName("title")
        @Expose
        val title: String? = null,
        @SerializedName("title_color")
        @Expose
        val titleColor: String? = null,
        @SerializedName("subtitle")
        @Expose
        val subtitle: String? = null,
        @SerializedName("image_url")
        @Expose
        val imageUrl: String? = null
    ) : UniversalRvData, Serializable

    /** A button under the review: [actionType] tells what it does ("table_booking", "order", or a deeplink). */
    class ActionButton(
        @SerializedName("button_text")
        @Expose
        val buttonText: String? = null,
        @SerializedName("button_subtext")
        @Expose
        val buttonSubtext: String? = null,
        @SerializedName("action_type")
        @Expose
        val actionType: String? = null,
        @SerializedName("button_deeplink")
        @Expose
        val buttonDeeplink: String? = null
    ) : Serializable

    /** Who the review is by, and where to read more of them. */
    class Credits(
        @SerializedName("text")
        @Expose
        val text: String? = null,
        @SerializedName("link")
        @Expose
        val link: String? = null
    ) : Serializable
}
