package com.zomato.ui.atomiclib.data.text

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ColorUtils
import java.io.Serializable

/**
 * A text ready to be shown by ZTextView: the string with its text style [type] (tens digit the
 * weight, units digit the size step), colour and icons. Colours from the server ([color]) win
 * over the fallback colour resource or theme attribute given by the caller.
 */
class ZTextData(
    val type: Int = 0,
    val text: CharSequence? = null,
    val color: ColorData? = null,
    val textColorRes: Int = 0,
    val textColorAttr: Int = 0,
    val font: TextSizeData? = null,
    val iconStart: String? = null,
    val iconEnd: String? = null,
    val iconStartColor: ColorData? = null,
    val iconEndColor: ColorData? = null,
    val maxLines: Int = 0,
    val minLines: Int = 0,
    val textAlignment: Int = 0,
    val alignment: String? = null,
    val ellipsize: TextUtils.TruncateAt? = TextUtils.TruncateAt.END,
    val letterSpacing: Float? = null,
    val lineSpacingMultiplier: Float? = null,
    /** 1 when the text is markdown, 0 otherwise. */
    val isMarkdownText: Int = 0,
    val isClickable: Boolean = false,
    val markdownVersion: Int? = null,
    val gradientColorData: GradientColorData? = null,
    val bgColor: ColorData? = null,
    val prefixImage: ImageData? = null,
    val prefixText: String? = null,
    val suffixText: String? = null,
    val trimLength: Int = 0,
    val typeface: Typeface? = null,
    val bgColorRes: Int = 0,
    /** The visibility a view showing this takes when there is no text (GONE by default). */
    val visibilityIfEmpty: Int = android.view.View.GONE,
    /** The font scale the style is sized for (such as "details"), when the caller names one. */
    val scaleType: String? = null
) : Serializable {

    /** The text style [type] under the name ZTextView gives it. */
    val textViewType: Int
        get() = type

    /** How many times the start icon is drawn before the text (null: once). */
    var startIconCount: Int? = null

    /** How many times the end icon is drawn after the text (null: once). */
    var endIconCount: Int? = null

    /** Size in dp of the start icon when the server gives one (null: the size of the text). */
    var iconStartSize: Int? = null

    /** Size in dp of the end icon when the server gives one (null: the size of the text). */
    var iconEndSize: Int? = null

    /** VISIBLE when there is text to show, else GONE. */
    val visibility: Int
        get() = if (text.isNullOrEmpty()) visibilityIfEmpty else android.view.View.VISIBLE

    /** The colour to draw the text in. */
    fun getTextColor(context: Context): Int {
        ColorUtils.resolve(context, color)?.let { return it }
        if (textColorRes != 0 && !isAttr(textColorRes)) return ContextCompat.getColor(context, textColorRes)
        val attr = if (textColorAttr != 0) textColorAttr else textColorRes
        if (attr != 0) {
            val value = TypedValue()
            if (context.theme.resolveAttribute(attr, value, true)) {
                return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
            }
        }
        return android.graphics.Color.BLACK
    }

    /** The colour of the icons around the text; they follow the text colour unless given one. */
    /** The colour of the start icon, or the text's colour when it has none of its own. */
    fun getIconStartColor(context: Context): Int =
        ColorUtils.resolve(context, iconStartColor) ?: getTextColor(context)

    /** The colour of the end icon, or the text's colour when it has none of its own. */
    fun getIconEndColor(context: Context): Int =
        ColorUtils.resolve(context, iconEndColor) ?: getTextColor(context)

    /** The colour of the start icon, or [default] when it has none of its own. */
    fun getIconStartColor(context: Context, default: Int): Int =
        ColorUtils.resolve(context, iconStartColor) ?: default

    /** The colour of the end icon, or [default] when it has none of its own. */
    fun getIconEndColor(context: Context, default: Int): Int =
        ColorUtils.resolve(context, iconEndColor) ?: default

    fun getIconColor(context: Context): Int =
        ColorUtils.resolve(context, iconStartColor ?: iconEndColor) ?: getTextColor(context)

    /** Text size in sp for this text's style. */
    fun getTextSizeSp(): Float = sizeForType(type, font)

    /** Weight of this text's style, one of Typeface.NORMAL or Typeface.BOLD. */
    fun getTypefaceStyle(): Int = styleForType(type, font)

    companion object {
        private val SIZES = floatArrayOf(9f, 11f, 12f, 13f, 14f, 16f, 18f, 20f, 22f, 24f)
        private val FONT_SIZES = mapOf(
            "050" to 9f, "100" to 11f, "200" to 12f, "300" to 13f, "400" to 14f, "500" to 16f,
            "600" to 18f, "700" to 20f, "800" to 22f, "900" to 24f
        )

        /** Text size in sp for [type], or for [font] when the server gives one. */
        fun sizeForType(type: Int, font: TextSizeData? = null): Float {
            font?.textSize?.let { FONT_SIZES[it] }?.let { return it }
            return SIZES[Math.floorMod(type, 10)]
        }

        /** Typeface style for [type], or for [font] when the server gives one. */
        fun styleForType(type: Int, font: TextSizeData? = null): Int {
            font?.type?.lowercase()?.let {
                return if (it == "semibold" || it == "bold" || it == "extrabold" || it == "black") Typeface.BOLD else Typeface.NORMAL
            }
            return if (type / 10 >= 3) Typeface.BOLD else Typeface.NORMAL
        }

        /**
         * Builds the shown text of style [type] from the server's [textData], or from [text] when
         * there is none. The first colour resource given among the aliases is the fallback colour;
         * [typeface] is the style code under another name.
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            type: Int = 0,
            textData: TextData? = null,
            text: CharSequence? = null,
            prefixIcon: String? = null,
            suffixIcon: String? = null,
            prefix: String? = null,
            spannableText: CharSequence? = null,
            textColorAttr: Int = 0,
            textColorRes: Int = 0,
            typeface: Int = 0,
            textAlignment: Int? = 0,
            minLines: Int = 0,
            suffix: String? = null,
            markdownText: CharSequence? = null,
            colorAttr: Int = 0,
            color: Int = 0,
            colorResId: Int = 0,
            textColor: Int = 0,
            maxLines: Int = 0,
            data: TextData? = null,
            textData1: TextData? = null,
            ellipsize: TextUtils.TruncateAt? = TextUtils.TruncateAt.END,
            suffixIconCode: String? = null,
            fallbackText: CharSequence? = null,
            colorRes: Int = 0,
            defaultTextColor: Int = 0,
            colorId: Int = 0,
            typeId: Int = 0,
            textColorResId: Int = 0,
            textPrimaryColorResId: Int = 0,
            textSize: Int = 0,
            textColorId: Int = 0,
            textSizeType: Int = 0,
            sizeType: Int = 0,
            defaultColor: Int = 0,
            defaultColorResId: Int = 0,
            themeColor: Int = 0,
            isMarkdown: Boolean = false,
            textAttrStyle: Int = 0,
            defaultTypeFaceType: Int = 0,
            bgColorResId: Int = 0,
            defaultTextColorAttr: Int = 0,
            zTextDataType: Int = 0,
            bottomText: CharSequence? = null,
            visibilityIfEmpty: Int = android.view.View.GONE,
            zType: Int = 0,
            textRes: Int = 0,
            fallbackColorResId: Int = 0,
            markdownColorResId: Int = 0,
            scaleType: String? = null
        ): ZTextData {
            val source = textData ?: data ?: textData1
            val style = listOf(type, typeId, textSize, textSizeType, sizeType, zTextDataType, zType, typeface).firstOrNull { it != 0 } ?: 0
            val colorResource = listOf(
                textColorRes, color, colorResId, textColor, colorRes, defaultTextColor, colorId,
                textColorResId, textPrimaryColorResId, textColorId, defaultColor, defaultColorResId, themeColor, textRes,
                fallbackColorResId, markdownColorResId
            ).firstOrNull { it != 0 } ?: 0
            val attr = listOf(textColorAttr, colorAttr, textAttrStyle, defaultTextColorAttr).firstOrNull { it != 0 } ?: 0
            val shown: CharSequence? = spannableText ?: markdownText ?: source?.text ?: text ?: bottomText ?: fallbackText
            return ZTextData(
                type = style,
                text = decorate(shown, prefix ?: source?.prefixText, suffix ?: source?.suffixText),
                color = source?.color,
                textColorRes = colorResource,
                textColorAttr = attr,
                font = source?.font,
                iconStart = prefixIcon ?: source?.prefixIcon?.code,
                iconEnd = suffixIcon ?: suffixIconCode ?: source?.suffixIcon?.code,
                iconStartColor = source?.prefixIcon?.color,
                iconEndColor = source?.suffixIcon?.color,
                maxLines = if (maxLines != 0) maxLines else source?.maxLines ?: 0,
                minLines = minLines,
                textAlignment = textAlignment ?: 0,
                alignment = source?.alignment,
                ellipsize = ellipsize,
                letterSpacing = source?.letterSpacing,
                isMarkdownText = if (isMarkdown || markdownText != null || source?.isMarkdown == 1) 1 else 0,
                markdownVersion = source?.markDownVersion,
                bgColor = source?.bgColor,
                prefixImage = source?.prefixImage,
                prefixText = source?.prefixText,
                suffixText = source?.suffixText,
                bgColorRes = bgColorResId,
                visibilityIfEmpty = visibilityIfEmpty,
                scaleType = scaleType
            ).also {
                it.iconStartSize = source?.prefixIcon?.size
                it.iconEndSize = source?.suffixIcon?.size
            }
        }

        /**
         * Same as [create], for callers that hand the server's text data as [text] (by name); the
         * first colour resource given is the fallback colour.
         */
        @JvmStatic
        fun create(
            type: Int = 0,
            colorId: Int = 0,
            text: TextData?,
            colorResId: Int = 0,
            textColorResId: Int = 0,
            maxLines: Int = 0,
            markdownColorResId: Int = 0
        ): ZTextData = create(
            type = type,
            textData = text,
            textColorRes = listOf(colorId, colorResId, textColorResId, markdownColorResId).firstOrNull { it != 0 } ?: 0,
            maxLines = maxLines
        )

        /**
         * The shown text of style [size] from [textData], in [color] (or [titleColor], [textColor])
         * unless the server gives one, with text alignment [align].
         */
        @JvmStatic
        fun fromTextData(
            size: Int = 0,
            textData: TextData? = null,
            color: Int = 0,
            titleColor: Int = 0,
            textColor: Int = 0,
            align: Int = 0
        ): ZTextData =
            create(
                type = size,
                textData = textData,
                textColorRes = listOf(color, titleColor, textColor).firstOrNull { it != 0 } ?: 0,
                textAlignment = align
            )

        /** Same as [create], for texts built from a label. */
        @JvmStatic
        fun build(type: Int = 0, data: TextData? = null, colorRes: Int = 0, textColorRes: Int = 0, maxLines: Int = 0): ZTextData =
            create(type = type, textData = data, textColorRes = if (colorRes != 0) colorRes else textColorRes, maxLines = maxLines)

        /** Same as [create], for a text shown repeatedly (e.g. in each row of a list). */
        @JvmStatic
        fun setRepeatedTextDefaults(type: Int, textData: TextData?, textColorRes: Int = 0): ZTextData =
            create(type = type, textData = textData, textColorRes = textColorRes)

        /** Same as [create]. */
        @JvmStatic
        fun getZTextData(type: Int, textData: TextData?, color: Int = 0): ZTextData =
            create(type = type, textData = textData, textColorRes = color)

        /** Same as [create], with [defaultColorRes] a colour resource or theme attribute. */
        @JvmStatic
        fun setTextConfig(type: Int, data: TextData?, defaultColorRes: Int = 0): ZTextData =
            if (isAttr(defaultColorRes)) create(type = type, textData = data, textColorAttr = defaultColorRes)
            else create(type = type, textData = data, textColorRes = defaultColorRes)

        /** The text [text] in style [type], coloured by the theme attribute [colorAttr]. */
        @JvmStatic
        fun setData(type: Int, text: CharSequence?, colorAttr: Int = 0): ZTextData = create(type = type, text = text, colorAttr = colorAttr)

        /** The text of [textData] in style [type] (for a tab), in [textColorRes] unless the server gives a colour. */
        @JvmStatic
        fun setForTabLayout(type: Int, textData: TextData?, textColorRes: Int = 0): ZTextData =
            create(type = type, textData = textData, textColorRes = textColorRes)

        /** Same as [create], for an optional text. */
        @JvmStatic
        fun createZTextData(type: Int, optionalData: TextData?, defaultTextColorRes: Int = 0): ZTextData =
            create(type = type, textData = optionalData, textColorRes = defaultTextColorRes)

        /** Same as [create]. */
        @JvmStatic
        fun toZTextDataItem(type: Int, textData: TextData?, textColor: Int = 0): ZTextData =
            create(type = type, textData = textData, textColorRes = textColor)

        /** Same as [create]. */
        @JvmStatic
        fun resolveNitroTextData(type: Int, textData: TextData?, defaultTextColor: Int = 0): ZTextData =
            create(type = type, textData = textData, textColorRes = defaultTextColor)

        /** A copy of [data] that shows [text] instead. */
        @JvmStatic
        fun copyWithText(text: CharSequence?, data: ZTextData?): ZTextData =
            data?.let {
                ZTextData(
                    it.type, text, it.color, it.textColorRes, it.textColorAttr, it.font, it.iconStart, it.iconEnd,
                    it.iconStartColor, it.iconEndColor, it.maxLines, it.minLines, it.textAlignment, it.alignment,
                    it.ellipsize, it.letterSpacing, it.lineSpacingMultiplier, it.isMarkdownText, it.isClickable,
                    it.markdownVersion, it.gradientColorData, it.bgColor, it.prefixImage, it.prefixText,
                    it.suffixText, it.trimLength, it.typeface, it.bgColorRes, it.visibilityIfEmpty, it.scaleType
                ).also { copy ->
                    copy.startIconCount = it.startIconCount
                    copy.endIconCount = it.endIconCount
                    copy.iconStartSize = it.iconStartSize
                    copy.iconEndSize = it.iconEndSize
                }
            } ?: ZTextData(text = text)

        /** Same as [create], for texts of older responses. */
        @JvmStatic
        fun fromLegacy(type: Int, textData: TextData?): ZTextData = create(type = type, textData = textData)

        /** Same as [create]. */
        @JvmStatic
        fun createTextData(type: Int, textData: TextData?): ZTextData = create(type = type, textData = textData)

        /** The text of [textData] in style [textSizeData], in [colorResId] unless the server gives a colour. */
        @JvmStatic
        fun set(textSizeData: Int, textData: TextData?, colorResId: Int = 0): ZTextData =
            create(type = textSizeData, textData = textData, textColorRes = colorResId)

        /** Theme attributes live in the attr type of the android package or of the app (0x01010000, 0x7f01....). */
        private fun isAttr(id: Int): Boolean = id != 0 && (id ushr 16) and 0xff == 0x01

        private fun decorate(text: CharSequence?, prefix: String?, suffix: String?): CharSequence? {
            if (text == null || (prefix.isNullOrEmpty() && suffix.isNullOrEmpty())) return text
            return TextUtils.concat(prefix.orEmpty(), text, suffix.orEmpty())
        }
    }
}
