package com.zomato.ui.lib.molecules.toolbar

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The app toolbar: a left icon (back or close), a title with an optional subtitle under it.
 * [ZToolbarType] picks the layout flavour; the SINGLE_TITLE types show no subtitle.
 */
open class ZToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Layout flavours of the toolbar. */
    enum class ZToolbarType {
        SINGLE_TITLE_NO_ACTION,
        SINGLE_TITLE_WITH_ACTION,
        DOUBLE_TITLE_NO_ACTION,
        DOUBLE_TITLE_WITH_ACTION,
    }

    constructor(context: Context, type: ZToolbarType) : this(context) {
        toolbarType = type
    }

    var toolbarType: ZToolbarType = ZToolbarType.SINGLE_TITLE_NO_ACTION
        set(value) {
            field = value
            updateSubtitleVisibility()
        }

    private val leftIcon = ZIconFontTextView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val textContainer = LinearLayout(context)
    /** The two action icons at the end (shown by the WITH_ACTION types when given an icon). */
    private val firstAction = ZIconFontTextView(context).apply { visibility = View.GONE }
    private val secondAction = ZIconFontTextView(context).apply { visibility = View.GONE }
    /** The background colour drawn under the toolbar; its alpha follows [setBackgroundAlpha]. */
    private val backgroundColorDrawable = ColorDrawable(android.graphics.Color.TRANSPARENT)
    private var backgroundAlpha = 1f
    private var backgroundBaseColor = android.graphics.Color.TRANSPARENT

    private var leftIconVisible = true

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = resources.getDimensionPixelSize(R.dimen.size_56)

        val iconSize = resources.getDimensionPixelSize(R.dimen.size_56)
        leftIcon.gravity = Gravity.CENTER
        leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.size_24))
        leftIcon.setText(R.string.icon_font_back)
        addView(leftIcon, LayoutParams(iconSize, iconSize))

        textContainer.orientation = VERTICAL
        titleView.maxLines = 1
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE_SP)
        subtitleView.maxLines = 1
        subtitleView.ellipsize = TextUtils.TruncateAt.END
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, SUBTITLE_TEXT_SIZE_SP)
        subtitleView.visibility = View.GONE
        textContainer.addView(titleView)
        textContainer.addView(subtitleView)
        addView(textContainer, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        firstAction.gravity = Gravity.CENTER
        secondAction.gravity = Gravity.CENTER
        addView(secondAction, LayoutParams(iconSize, iconSize))
        addView(firstAction, LayoutParams(iconSize, iconSize))
    }

    fun setTitleString(title: String?) {
        titleView.text = title
    }

    /** Shows [subtitle] under the title (ignored by the SINGLE_TITLE types). */
    fun setSubtitleString(subtitle: String?) {
        subtitleView.text = subtitle
        updateSubtitleVisibility()
    }

    fun setSubtitleStringColor(color: Int) {
        subtitleView.setTextColor(color)
    }

    /** With [indent] the title starts after the left icon's slot even when the icon is hidden. */
    fun setTitleLeftIndent(indent: Boolean) {
        val start = if (indent && !leftIconVisible) resources.getDimensionPixelSize(R.dimen.size_56)
        else if (!leftIconVisible) resources.getDimensionPixelSize(R.dimen.sushi_spacing_base) else 0
        textContainer.setPaddingRelative(start, 0, 0, 0)
    }

    fun setLeftIconVisible(visible: Boolean) {
        leftIconVisible = visible
        leftIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** 0 shows a back arrow, 1 a close cross. */
    fun setLeftIconType(type: Int) {
        leftIcon.setText(if (type == LEFT_ICON_TYPE_CLOSE) R.string.icon_font_cross else R.string.icon_font_back)
    }

    fun setOnLeftIconClickListener(listener: View.OnClickListener?) {
        leftIcon.setOnClickListener(listener)
    }

    fun setCustomToolbarColor(color: Int) {
        backgroundBaseColor = color
        background = ColorDrawable(color)
    }

    /** Paints the toolbar in [color]; [setBackgroundAlpha] then fades that colour in or out. */
    fun setCustomBackgroundColor(color: Int) {
        backgroundBaseColor = color
        backgroundColorDrawable.color = color
        backgroundColorDrawable.alpha = (255 * backgroundAlpha).toInt()
        background = backgroundColorDrawable
    }

    /** The opacity (0 to 1) of the toolbar's background colour; the title and icons keep theirs. */
    fun setBackgroundAlpha(alpha: Float) {
        backgroundAlpha = alpha.coerceIn(0f, 1f)
        setCustomBackgroundColor(backgroundBaseColor)
    }

    fun setLeftIconAlpha(alpha: Float) {
        leftIcon.alpha = alpha
    }

    fun setFirstActionAlpha(alpha: Float) {
        firstAction.alpha = alpha
    }

    fun setSecondActionAlpha(alpha: Float) {
        secondAction.alpha = alpha
    }

    fun setToolbarTextColor(color: Int) {
        titleView.setTextColor(color)
    }

    /** Colours the left (back or close) icon. */
    fun setLeftIconColor(color: Int) {
        leftIcon.setTextColor(color)
    }

    fun setToolbarIconsColor(color: Int) {
        leftIcon.setTextColor(color)
        firstAction.setTextColor(color)
        secondAction.setTextColor(color)
    }

    /** Uses drawable [drawableRes] as the pressed feedback of the toolbar's actions. */
    fun setCustomFeedbackForActions(drawableRes: Int) {
        leftIcon.setBackgroundResource(drawableRes)
    }

    private fun updateSubtitleVisibility() {
        val twoLines = toolbarType == ZToolbarType.DOUBLE_TITLE_NO_ACTION || toolbarType == ZToolbarType.DOUBLE_TITLE_WITH_ACTION
        subtitleView.visibility = if (twoLines && !subtitleView.text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        const val LEFT_ICON_TYPE_BACK = 0
        const val LEFT_ICON_TYPE_CLOSE = 1
        private const val TITLE_TEXT_SIZE_SP = 18f
        private const val SUBTITLE_TEXT_SIZE_SP = 13f
    }
}
