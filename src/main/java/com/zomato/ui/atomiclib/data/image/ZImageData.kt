package com.zomato.ui.atomiclib.data.image

import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * An image ready to be loaded: the server's data with the placeholder shown while it loads
 * (a colour resource or theme attribute) and the scale type to draw it with.
 */
class ZImageData(
    val url: String? = null,
    val aspectRatio: Float? = null,
    val height: Int? = null,
    val width: Int? = null,
    val type: ImageType? = null,
    val border: Border? = null,
    val imageFilter: ImageFilter? = null,
    val contentDescription: com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData? = null,
    val placeHolderColor: ColorData? = null,
    val backgroundColorHex: String? = null,
    val placeholderColorRes: Int = 0,
    val placeholderColorAttr: Int = 0,
    val scaleType: Int = 0,
    val bgColor: ColorData? = null,
    val imageDimensionInterface: com.zomato.ui.atomiclib.data.interfaces.ImageDimensionInterface? = null,
    val cacheKey: String? = null,
    val option: Int? = null,
    val transparency: Float? = null
) : Serializable {

    /** The colour shown behind the image, or null when there is none. */
    fun getBgColor(context: android.content.Context): Int? =
        com.zomato.ui.atomiclib.utils.ColorUtils.resolve(context, bgColor ?: placeHolderColor)


    companion object {
        /** The image of [imageData], with [placeholderColor] (a colour resource) shown while it loads. */
        @JvmStatic
        fun fromLegacy(imageData: ImageData?, placeholderColor: Int = 0): ZImageData =
            create(imageData, placeholderColor = placeholderColor)

        /** The image of [imageData], with no placeholder. */
        @JvmStatic
        fun getZImageData(imageData: ImageData?): ZImageData = create(imageData)

        /** The image of [imageData] (the prefix image of a text, or an image of a carousel card). */
        @JvmStatic
        fun fromFontIconData(imageData: ImageData?): ZImageData = create(imageData)

        /** Same as [fromFontIconData]. */
        @JvmStatic
        fun fromType8(imageData: ImageData?): ZImageData = create(imageData)

        /** The image of [imageData], with no placeholder. */
        @JvmStatic
        fun from(imageData: ImageData?): ZImageData = create(imageData)

        /** The image of [imageData], with no placeholder. */
        @JvmStatic
        fun fromImageData(imageData: ImageData?): ZImageData = create(imageData)

        /** The image of [imageData], with [placeholderColor] (a colour resource) shown while it loads. */
        @JvmStatic
        fun create(
            imageData: ImageData? = null,
            placeholderAttr: Int = 0,
            placeholderColor: Int = 0,
            placeholderResource: Int = 0,
            imageDimension: com.zomato.ui.atomiclib.data.interfaces.ImageDimensionInterface? = null,
            cacheKey: String? = null,
            scaleType: Int = 0
        ): ZImageData = ZImageData(
            url = imageData?.url,
            aspectRatio = imageData?.aspectRatio,
            height = imageData?.height,
            width = imageData?.width,
            type = imageData?.type,
            border = imageData?.border,
            imageFilter = imageData?.imageFilter,
            contentDescription = imageData?.contentDescription,
            placeHolderColor = imageData?.placeHolderColor,
            backgroundColorHex = imageData?.backgroundColorHex,
            placeholderColorRes = if (placeholderColor != 0) placeholderColor else placeholderResource,
            placeholderColorAttr = placeholderAttr,
            scaleType = scaleType,
            bgColor = imageData?.bgColor,
            imageDimensionInterface = imageDimension ?: imageData?.imageDimensionInterface,
            cacheKey = cacheKey ?: imageData?.cacheKey,
            transparency = imageData?.transparency
        )
    }
}
