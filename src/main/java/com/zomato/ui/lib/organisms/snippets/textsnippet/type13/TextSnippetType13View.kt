/*
 * Draws TextSnippetType13Data as a row inflated from a layout: setData styles the title and
 * subtitle, sets their alignment and configures the right tag. The click listener set up at
 * construction forwards the last bound data to the interaction callback, so a click before any
 * setData reports null.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type13

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getTextGravity
import com.zomato.ui.atomiclib.utils.setTextViewAttributes
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class TextSnippetType13View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: TextSnippetType13Interaction?
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TextSnippetType13Data> {

    /**
     * Holds the last bound item; a null passed to setData leaves it unchanged, so clicks keep
     * reporting the previous item.
     */
    var currentData: TextSnippetType13Data? = null

    private val rightTag: ZTag
    private val titleView: ZTextView
    private val subtitleView: ZTextView

    init {
        View.inflate(context, R.layout.layout_text_snippet_type_13, this)
        rightTag = findViewById(R.id.right_tag)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        // Reads currentData when the click happens instead of capturing it here, so rebinding a
        // recycled view changes what the callback receives.
        setOnClickListener { interaction?.onTextSnippetType13Clicked(currentData) }
    }

    override fun setData(data: TextSnippetType13Data?) {
        if (data == null) return
        currentData = data

        titleView.apply {
            setTextViewAttributes(
                ZTextData.Companion.create(
                    13,
                    data.title,
                    color = R.color.sushi_grey_700
                )
            )
            // Falls back to Gravity.START when the title or its alignment is missing, so a reused
            // view does not keep the previous item's gravity.
            gravity = data.title?.alignment?.getTextGravity() ?: Gravity.START
        }

        subtitleView.apply {
            setTextViewAttributes(
                ZTextData.Companion.create(
                    12,
                    data.subtitle,
                    color = R.color.sushi_grey_500
                )
            )
            gravity = data.subtitle?.alignment?.getTextGravity() ?: Gravity.START
        }

        rightTag.setConfig(data.rightTag)
    }
}
