package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.ImageDimensionInterface
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * An image as the server sends it: its url with the size and shape it is shown at.
 */
open class ImageData(
    @SerializedName("url") @Expose
    var url: String? = null,
    @SerializedName("bg_color") @Expose
    var bgColor: ColorData? = null,
    @SerializedName("aspect_ratio") @Expose
    var aspectRatio: Float? = null,
    @SerializedName("height") @Expose
    var height: Int? = null,
    @SerializedName("width") @Expose
    var width: Int? = null,
    @SerializedName("type") @Expose
    var type: ImageType? = null,
    @SerializedName("border") @Expose
    var border: Border? = null,
    @SerializedName("animation") @Expose
    var animationData: AnimationData? = null,
    @SerializedName("image_filter") @Expose
    var imageFilter: ImageFilter? = null,
    @SerializedName("scale_type") @Expose
    var scaleType: ScaleType? = null,
    @SerializedName("click_action") @Expose
    var clickAction: ActionItemData? = null,
    @SerializedName("placeholder_color") @Expose
    var placeHolderColor: ColorData? = null,
    @SerializedName("content_description") @Expose
    var contentDescription: com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData? = null,
    @SerializedName("container_animation") @Expose
    var containerAnimation: List<ContainerAnimationData>? = null,
    /** The colour behind the image as a hex string, when the server gives one. */
    @SerializedName("bg_color_hex") @Expose
    var backgroundColorHex: String? = null,
    /** Offset of the image from its leading edge, in pixels. */
    @SerializedName("leading_offset") @Expose
    var imageLeadingOffset: Int? = null,
    @SerializedName("overlay_icon") @Expose
    var overlayIcon: IconData? = null,
    /** The size the image is shown at, set on the device so the url can be sized for it. */
    @Transient
    @set:JvmName("setImageDimensionInterfaceValue")
    var imageDimensionInterface: ImageDimensionInterface? = null,
    @SerializedName("option") @Expose
    var option: String? = null,
    @SerializedName("transparency") @Expose
    var transparency: Float? = null,
    @SerializedName("alignment") @Expose
    var alignment: String? = null,
    /** Key the loaded image is cached under, when not its url. */
    @SerializedName("cache_key") @Expose
    var cacheKey: String? = null
) : Serializable {

    /** Same as setting [imageDimensionInterface]. */
    fun setImageDimensionInterface(dimension: ImageDimensionInterface?) {
        imageDimensionInterface = dimension
    }

    /** An image at [imageBaseUrl], with nothing else set. */
    constructor(imageBaseUrl: String?) : this(url = imageBaseUrl)

    /** An image at [url] shown [widthDp] by [heightDp] (dp), with nothing else set. */
    constructor(url: String?, widthDp: Int, heightDp: Int) : this(url = url, height = heightDp, width = widthDp)


    /** Text shown over the bottom of the image, when the server gives one. */
    @SerializedName("overlay_text") @Expose
    var overlayText: com.zomato.ui.atomiclib.data.text.TextData? = null

    /** Tracking sent when the image itself is tapped; a tap on an image without it tracks its snippet. */
    @SerializedName("tracking_data") @Expose
    var trackingDataList: List<com.zomato.ui.atomiclib.uitracking.TrackingData>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageData) return false
        return url == other.url && aspectRatio == other.aspectRatio && height == other.height &&
            width == other.width && type == other.type && scaleType == other.scaleType
    }

    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (aspectRatio?.hashCode() ?: 0)
        result = 31 * result + (height ?: 0)
        result = 31 * result + (width ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ImageData(url=$url, width=$width, height=$height)"
}
