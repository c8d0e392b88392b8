package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Multiline text snippet type 2: a title, one line of title and subtitle per item, and a bottom
 * container with its own title and button. A tap on the snippet reports the snippet to
 * [interaction]; a tap on the bottom container's button reports the button when it has an action,
 * and the snippet otherwise.
 */
class ZMultilineTextSnippetType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<MultilineTextSnippetDataType2> {

    /** Taps on a multiline text type 2 snippet. */
    interface Interaction {
        fun onMultilineType2SnippetClick(data: MultilineTextSnippetDataType2?)
        fun onMultilineType2BottomContainerButtonClick(button: ButtonData?)
    }

    /** The data shown now. */
    var currentData: MultilineTextSnippetDataType2? = null
        private set

    private val titleView = ZTextView(context)
    private val itemsContainer = LinearLayout(context)
    private val bottomContainer = LinearLayout(context)
    private val bottomTitle = ZTextView(context)
    private val bottomButton = ZButton(context)

    init {
        orientation = VERTICAL
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(base, base, base, base)
        addView(titleView)
        itemsContainer.orientation = VERTICAL
        addView(itemsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bottomContainer.orientation = VERTICAL
        bottomContainer.addView(bottomTitle)
        bottomContainer.addView(bottomButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(bottomContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = base })
        setOnClickListener { interaction?.onMultilineType2SnippetClick(currentData) }
        bottomButton.setOnClickListener {
            val button = currentData?.bottomContainer?.button
            if (button?.clickAction != null) {
                interaction?.onMultilineType2BottomContainerButtonClick(button)
            } else {
                interaction?.onMultilineType2SnippetClick(currentData)
            }
        }
    }

    override fun setData(data: MultilineTextSnippetDataType2?) {
        currentData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        titleView.setTextData(ZTextData.create(type = TITLE_TYPE, textData = data.titleData))
        itemsContainer.removeAllViews()
        data.items?.forEach { item ->
            val row = LinearLayout(context).apply { orientation = VERTICAL }
            row.addView(ZTextView(context).apply { setTextData(ZTextData.create(type = ITEM_TITLE_TYPE, textData = item.titleData)) })
            row.addView(ZTextView(context).apply { setTextData(ZTextData.create(type = ITEM_SUBTITLE_TYPE, textData = item.subtitleData)) })
            itemsContainer.addView(row)
        }
        val bottom = data.bottomContainer
        if (bottom == null) {
            bottomContainer.visibility = View.GONE
        } else {
            bottomContainer.visibility = View.VISIBLE
            bottomTitle.setTextData(ZTextData.create(type = ITEM_TITLE_TYPE, textData = bottom.titleData))
            bottomButton.setButtonData(bottom.button)
            ViewUtils2.getColorFromData(context, bottom.bgColor)?.let { bottomContainer.setBackgroundColor(it) } ?: run { bottomContainer.background = null }
        }
    }

    private companion object {
        const val TITLE_TYPE = 24
        const val ITEM_TITLE_TYPE = 22
        const val ITEM_SUBTITLE_TYPE = 12
    }
}
