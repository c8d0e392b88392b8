package com.zomato.ui.lib.organisms.snippets.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.molecules.TextImageTagData

/**
 * A small card with calorie (or similar) info: an image beside a title and subtitle, on the tag's
 * colour with its border. [setType] picks the card size; hidden without data.
 */
class CalorieInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Card sizes: text styles and image size. */
    enum class Size(val titleType: Int, val subtitleType: Int, val imageSizeDp: Int) {
        SMALL(12, 11, 16),
        MEDIUM(22, 12, 20)
    }

    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val cardBackground = GradientDrawable()
    private var data: TextImageTagData? = null
    private var size = Size.MEDIUM

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(base / 2, base / 4, base / 2, base / 4)
        addView(imageView)
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(titleView)
        texts.addView(subtitleView)
        addView(texts, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = base / 3 })
        cardBackground.cornerRadius = base / 2f
        background = cardBackground
        visibility = View.GONE
    }

    fun setData(data: TextImageTagData?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        cardBackground.setColor(ViewUtils.getColorFromData(context, data.tagColorData) ?: Color.TRANSPARENT)
        val border = ViewUtils.getColorFromData(context, data.borderColor)
        cardBackground.setStroke(if (border != null) BORDER_WIDTH_PX else 0, border ?: Color.TRANSPARENT)
        apply()
    }

    fun setType(size: Size) {
        this.size = size
        apply()
    }

    private fun apply() {
        val current = data ?: return
        val imageSize = ViewUtils.dpToPx(size.imageSizeDp)
        imageView.layoutParams = LayoutParams(imageSize, imageSize)
        ViewUtils.loadImageOrHide(imageView, current.image)
        titleView.setTextData(ZTextData.create(type = size.titleType, textData = current.title))
        subtitleView.setTextData(ZTextData.create(type = size.subtitleType, textData = current.subtitle))
    }

    private companion object {
        const val BORDER_WIDTH_PX = 2
    }
}
