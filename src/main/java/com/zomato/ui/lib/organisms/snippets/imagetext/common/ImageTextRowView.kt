package com.zomato.ui.lib.organisms.snippets.imagetext.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * The row shared by the image-text snippets that are built in code: an image at the start, a
 * title and a subtitle beside it, and a button at the end. Each snippet hands the parts of its
 * own data to [bindRow]; a part whose data is missing is hidden.
 */
open class ImageTextRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val imageView = ZRoundedImageView(context)
    val titleView = ZTextView(context)
    val subtitleView = ZTextView(context)
    val buttonView = ZButton(context)
    protected val textContainer = LinearLayout(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(base, base / 2, base, base / 2)
        val size = ViewUtils.dpToPx(IMAGE_SIZE_DP)
        addView(imageView, LayoutParams(size, size).apply { marginEnd = base })
        textContainer.orientation = VERTICAL
        textContainer.addView(titleView)
        textContainer.addView(subtitleView)
        addView(textContainer, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(buttonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = base })
        buttonView.visibility = View.GONE
    }

    /** Shows the given parts; [bgColor] colours the row, or clears an earlier colour when null. */
    fun bindRow(
        image: ImageData?,
        title: TextData?,
        subtitle: TextData?,
        button: ButtonData? = null,
        bgColor: ColorData? = null
    ) {
        imageView.setImageData(image)
        titleView.setTextData(ZTextData.create(type = TITLE_TYPE, textData = title))
        subtitleView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = subtitle))
        buttonView.setButtonData(button)
        val bg = ViewUtils2.getColorFromData(context, bgColor)
        if (bg != null) setBackgroundColor(bg) else background = null
    }

    companion object {
        const val IMAGE_SIZE_DP = 40
        const val TITLE_TYPE = 24
        const val SUBTITLE_TYPE = 13
    }
}
