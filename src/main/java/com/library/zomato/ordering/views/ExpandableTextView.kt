/*
 * Shows a title, a smaller grey description and an optional blue note as one span-styled string in
 * the primary text view, cutting long descriptions and ending them with a bold, clickable tail.
 * bindPrimaryText picks the description text, buildStyledText joins and styles the parts, and the
 * tail span's offsets are then counted back from the end of the built string, so both methods must
 * join the tertiary suffix the same way. setStruckSecondaryText separately shows a struck-through
 * original value beside a new one, and init adds a small image slot.
 */
package com.library.zomato.ordering.views

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.molecules.PrimarySecondaryTextLayout

class ExpandableTextView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    transformInitValue: Int = 0,
    shouldTransform: Boolean = false,
    position: Int = 0
) : PrimarySecondaryTextLayout(ctx, set, defStyleAttr, defStyleRes, transformInitValue, shouldTransform, position) {
    /**
     * A description is cut only when it is longer than truncateLength plus the tail's length.
     */
    var tailText: String = context.getString(R.string.expandable_tail_text)
    var truncationDelimiter: String = context.getString(R.string.expandable_text_delimiter)
    var truncateLength: Int = 80
    var truncate: Boolean = true
    /**
     * Scale applied to both the description and the tertiary note.
     */
    private var relativeSize: Float = 0.8f

    var secondaryImageView: ZRoundedImageView?

    var frameLayout: FrameLayout?

    init {
        // Both sides use the same add-ons icon dimension, and the wrapping FrameLayout doesn't
        // clip, so content drawn past the image's bounds stays visible.
        val imageView = ZRoundedImageView(context)
        val width = ResourceHelper.getDimensionPixelSize(R.dimen.veg_non_veg_icon_dimen_add_ons)
        val height = ResourceHelper.getDimensionPixelSize(R.dimen.veg_non_veg_icon_dimen_add_ons)
        val layoutParams = LinearLayout.LayoutParams(width, height)
        layoutParams.gravity = Gravity.START
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageView.layoutParams = layoutParams
        secondaryImageView = imageView

        val layout = FrameLayout(context)
        layout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layout.clipChildren = false
        layout.clipToPadding = false
        layout.addView(secondaryImageView)
        frameLayout = layout

        // The image frame goes first when position is 1 or shouldTransform is set; otherwise it is
        // appended after the existing children.
        if (position == 1) addView(layout, 0) else if (shouldTransform) addView(layout, 0) else addView(layout)
    }

    /**
     * With no original value only the new value is shown; otherwise "100" and "80" give "100  80",
     * with 0..3 grey and struck through and 4..7 black, the black span starting on the second
     * space.
     */
    fun setStruckSecondaryText(originalValue: String?, disValue: String?) {
        if (originalValue.isNullOrEmpty()) {
            getSecondaryTextView()?.text = disValue
        } else {
            val totalString = originalValue +"  "+ disValue
            val discountedPriceSB = SpannableString(totalString)
            discountedPriceSB.setSpan(
                ForegroundColorSpan(ResourceHelper.getColor(R.color.sushi_grey_600)),
                0,
                originalValue.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            discountedPriceSB.setSpan(
                StrikethroughSpan(),
                0,
                originalValue.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            discountedPriceSB.setSpan(
                ForegroundColorSpan(ResourceHelper.getColor(R.color.sushi_black)),
                originalValue.length + 1,
                totalString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The plain string is stored first, then the view's text is replaced by the spanned
            // copy so the styling is what shows.
            setSecondaryText(discountedPriceSB.toString())
            getSecondaryTextView()?.text = discountedPriceSB
        }
    }

    fun bindPrimaryText(primaryText: String, secondaryText: String, tertiaryText: String?) {
        // With nothing beyond the title, no spans, movement method or bottom padding are needed.
        if (secondaryText.isEmpty() && tertiaryText.isNullOrEmpty()) {
            setPrimaryText(primaryText)
            getPrimaryTextView()?.text = getPrimaryText()
            getPrimaryTextView()?.setPadding(0, 0, 0, 0)
            return
        }

        val tertiaryNewLinePrefixedString = "\n$tertiaryText"

        // With the default 80 and a 9-character tail, a 90-character description becomes its first
        // 80 characters plus delimiter and tail, while an 89-character one stays whole.
        val descriptionString = if (truncate && secondaryText.length > (tailText.length + truncateLength))
            TextUtils.concat(secondaryText.subSequence(0, truncateLength), truncationDelimiter, tailText).toString()
        else secondaryText

        // Matches the suffix length buildStyledText gives the tertiary note, so the tail offsets
        // can count back past it.
        val tertiaryTextLength = if (tertiaryText.isNullOrEmpty()) 0 else tertiaryNewLinePrefixedString.length

        val spannableString = buildStyledText(primaryText, descriptionString, tertiaryText)

        val spannableStringSize: Int = spannableString.length

        if (truncate && secondaryText.length > (tailText.length + truncateLength )) {
            getPrimaryTextView()?.apply {
                // The shared movement method is created on first use so the tail span receives clicks
                if (ClickSpanMovementMethod.instance == null) {
                    ClickSpanMovementMethod.instance = ClickSpanMovementMethod()
                }
                movementMethod = ClickSpanMovementMethod.instance
            }
            // Setting a movement method makes a TextView clickable and long-clickable, so both are
            // turned off again.
            getPrimaryTextView()?.isClickable = false
            getPrimaryTextView()?.isLongClickable = false

            // For a 120-character string, a 4-character "\nVeg" suffix and a 9-character tail,
            // tailStart is 116 and tailEnd 107, so the spans cover exactly the tail.
            val tailStart = spannableStringSize - tertiaryTextLength
            val tailEnd = tailStart - tailText.length

            // The click span gets the untruncated secondaryText along with the other parts and the
            // text view.
            spannableString.setSpan(
                TruncationClickSpan(this, primaryText, secondaryText, tertiaryText, getPrimaryTextView()),
                tailEnd, tailStart,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                tailEnd, tailStart,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // Clears click handling left from an earlier truncated bind.
            getPrimaryTextView()?.movementMethod = null
        }

        setPrimaryText(spannableString.toString())
        getPrimaryTextView()?.text = spannableString
        getPrimaryTextView()?.setPadding(0, 0, 0,
            if (secondaryText.isEmpty() && tertiaryText.isNullOrEmpty()) 0
            else context.resources.getDimensionPixelSize(R.dimen.dimen_10), )

        // Text length and padding may both have changed.
        requestLayout()
    }

    fun buildStyledText(
        primaryText: String,
        descriptionString: String,
        tertiaryText: String?
    ): SpannableString {

        // strikeOutLength is this suffix's length, or 0 without a note; every span offset below
        // counts back from the end by it.
        val tertiaryNewLinePrefixedString = "\n$tertiaryText"

        var updatedString = primaryText
        var strikeOutLength = 0

        // Parts are joined with newlines; with neither description nor note the string is the
        // title alone and the spans below cover an empty range at its end.
        if (!tertiaryText.isNullOrEmpty() && descriptionString.isNotEmpty()) {
            updatedString = primaryText + "\n" + descriptionString+tertiaryNewLinePrefixedString
            strikeOutLength = tertiaryNewLinePrefixedString.length
        } else if (descriptionString.isNotEmpty()) {
            updatedString = "$primaryText\n$descriptionString"
        } else if (!tertiaryText.isNullOrEmpty()) {
            updatedString = primaryText+tertiaryNewLinePrefixedString
            strikeOutLength = tertiaryNewLinePrefixedString.length
        }

        val secondaryTextSpannableString = SpannableString(updatedString)

        // For "Dal", "Spicy" and "Veg" the string "Dal\nSpicy\nVeg" has length 13 and suffix 4, so
        // this span covers 4..9 and the blue one 9..13.
        secondaryTextSpannableString.setSpan(
            ForegroundColorSpan(ResourceHelper.getColor(R.color.sushi_grey_600)),
            updatedString.length - (descriptionString.length + strikeOutLength),
            updatedString.length - (strikeOutLength),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        secondaryTextSpannableString.setSpan(
            RelativeSizeSpan(relativeSize),
            updatedString.length - (descriptionString.length + strikeOutLength),
            updatedString.length - (strikeOutLength),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The blue span includes the suffix's leading newline.
        if (!tertiaryText.isNullOrEmpty()) {
            secondaryTextSpannableString.setSpan(
                ForegroundColorSpan(ResourceHelper.getColor(R.color.sushi_blue_400)),
                updatedString.length - strikeOutLength,
                updatedString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            secondaryTextSpannableString.setSpan(
                RelativeSizeSpan(relativeSize),
                updatedString.length - strikeOutLength,
                updatedString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return secondaryTextSpannableString
    }
}
