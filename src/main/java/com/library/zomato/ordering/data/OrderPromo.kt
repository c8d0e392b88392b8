package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** An offer a restaurant shows on its menu, drawn as a ticket shaped tile. */
class OrderPromo : Serializable {
    @SerializedName("title")
    @Expose
    var titleData: TextData? = null

    @SerializedName("subtitle")
    @Expose
    var subtitleData: TextData? = null

    /** Url of the image at the start of the tile. */
    @SerializedName("image")
    @Expose
    var promoImage: String? = null

    @SerializedName("tile_bg_color")
    @Expose
    var tileBgColor: ColorData? = null

    @SerializedName("tile_border_color")
    @Expose
    var tileBorderColor: ColorData? = null

    @SerializedName("display_code")
    @Expose
    var displayCodeTagData: TagData? = null

    /** The tile's action button; a tap on the tile is tracked with it. */
    @SerializedName("promo_action_button")
    @Expose
    var promoActionButton: ButtonData? = null

    /** Set by the offer wall V2's promo details sheet, which shows the promo in its V2 layout. */
    var isV2Enabled: Boolean = false

    @SerializedName("image_container")
    @Expose
    var imageContainer: ImageContainer? = null

    /** Images the tile cycles through; the counters record where the cycling is. */
    class ImageContainer : Serializable {
        @SerializedName("images")
        @Expose
        var images: List<ImageData>? = null

        var animationPlayedCurrentCount: Int? = null

        var animationCurrentImagePosition: Int? = null
    }
}
