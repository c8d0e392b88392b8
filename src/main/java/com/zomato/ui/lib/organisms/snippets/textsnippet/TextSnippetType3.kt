package com.zomato.ui.lib.organisms.snippets.textsnippet

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data

/**
 * Text snippet type 3: a title and a subtitle with an icon on the right. A tap on the row goes to
 * [listener] with the data; a tap on the icon hands the icon's action to [listener] together with
 * a [TextSnippetType3Callback], and the icon stays disabled while that action runs.
 */
class TextSnippetType3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: TextSnippetType3Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TextSnippetType3Data> {

    /** The data shown now. */
    var data: TextSnippetType3Data? = null
        private set

    /** [listener], under the name the shared click handlers read. */
    val interaction: TextSnippetType3Listener?
        get() = listener

    /** [data], under the name the shared click handlers read. */
    val snippetData: TextSnippetType3Data?
        get() = data

    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val rightIconView = ZIconFontTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(base, base, base, base)
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(titleView)
        texts.addView(subtitleView)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightIconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = base })

        setOnClickListener { listener?.onTextSnippetType3Click(data) }
        rightIconView.setOnClickListener {
            listener?.onTextSnippetType3RightIconClick(data?.rightIcon?.clickAction, TextSnippetType3Callback(this))
        }
    }

    override fun setData(data: TextSnippetType3Data?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ViewUtils.applyZTextDataDefaults(titleView, ZTextData.create(type = TITLE_TYPE, textData = data.titleData))
        ViewUtils.applyZTextDataDefaults(subtitleView, ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitleData))
        ViewUtils.applyIconFontData(rightIconView, data.rightIcon)
        setRightIconBusy(false)
        val bg = ViewUtils2.getColorFromData(context, data.bgColor)
        if (bg != null) setBackgroundColor(bg) else background = null
    }

    /** While the right icon's action runs the icon is dimmed and takes no taps. */
    fun setRightIconBusy(busy: Boolean) {
        rightIconView.isEnabled = !busy
        rightIconView.alpha = if (busy) BUSY_ALPHA else 1f
    }

    private companion object {
        const val TITLE_TYPE = 24
        const val SUBTITLE_TYPE = 13
        const val BUSY_ALPHA = 0.4f
    }
}
