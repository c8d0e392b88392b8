package com.zomato.ui.lib.organisms.snippets.textsnippet.type4

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Text snippet type 4: title, subtitle and second subtitle with a button at the top right and one
 * at the right, on the data's background and border. A tap on the snippet is its primary action,
 * the top right button its secondary action and the right button asks [listener] to update the
 * data.
 */
class TextSnippetType4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: TextSnippetType4Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TextSnippetType4Data> {

    /** The data shown; set by the first bind of non-null data. */
    lateinit var data: TextSnippetType4Data
        private set

    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val subtitle2View = ZTextView(context)
    private val topRightButton = ZButton(context)
    private val rightButton = ZButton(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(base, base, base, base)
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(titleView)
        texts.addView(subtitleView)
        texts.addView(subtitle2View)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val buttons = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.END
        }
        buttons.addView(topRightButton)
        buttons.addView(rightButton)
        addView(buttons, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = base })

        setOnClickListener { if (::data.isInitialized) listener?.onPrimaryAction(data) }
        topRightButton.setOnClickListener { if (::data.isInitialized) listener?.onSecondaryAction(data) }
        rightButton.setOnClickListener { if (::data.isInitialized) listener?.onDataUpdate(data) }
    }

    override fun setData(data: TextSnippetType4Data?) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        this.data = data
        visibility = View.VISIBLE
        ViewUtils.applyZTextDataDefaults(titleView, ZTextData.create(type = TITLE_TYPE, textData = data.titleData))
        ViewUtils.applyZTextDataDefaults(subtitleView, ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitleData))
        ViewUtils.applyZTextDataDefaults(subtitle2View, ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitle2Data))
        topRightButton.setButtonData(data.topRightButtonData)
        rightButton.setButtonData(data.rightButtonData)

        val bg = ViewUtils2.getColorFromData(context, data.bgColor)
        val border = ViewUtils2.getColorFromData(context, data.borderColor)
        background = if (bg == null && border == null) null else GradientDrawable().apply {
            setColor(bg ?: 0)
            cornerRadius = ViewUtils.dpToPx(data.cornerRadius ?: 0).toFloat()
            if (border != null) setStroke(ViewUtils.dpToPx(data.borderWidth ?: 1), border)
        }
    }

    private companion object {
        const val TITLE_TYPE = 24
        const val SUBTITLE_TYPE = 13
    }
}
