/*
 * Renders a vertical snippet of up to four markdown text lines and a divider from
 * TextSnippetType16Data. The layout is inflated once in init, and each setData call stores the
 * data, sets or clears the background, then styles each text view and the divider. Child views are
 * looked up through a per-instance cache, so later binds reuse the same references. A tap anywhere
 * on the snippet sends the stored data's actions and tag to the optional interaction.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type16

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyMarkdownTextDefaults
import com.zomato.ui.atomiclib.utils.applySeparatorConfig
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class TextSnippetType16 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TextSnippetType16Interaction? = null
): LinearLayout(context, attrs, defStyleAttr), DataBindable<TextSnippetType16Data> {

    /**
     * Holds the last non-null data that was bound. The click listener reads it at tap time, so
     * before the first bind it passes only nulls.
     */
    private var data: TextSnippetType16Data? = null
    private val viewCache = mutableMapOf<Int, View>()

    init {
        inflate(context, R.layout.text_snippet_type_16, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        setOnClickListener {
            interaction?.onTextSnippet16Clicked(
                clickAction = data?.clickAction,
                secondaryClickActions = data?.secondaryClickActions,
                universalRvData = data,
                tagData = data?.tagData
            )
        }
    }

    override fun setData(data: TextSnippetType16Data?) {
        // A null bind is ignored, so the previous data, background and texts stay on screen.
        data ?: return
        this.data = data

        // The background colour is applied only when decoration is explicitly turned off
        val color = getColorFromData(context, this.data?.bgColor)
        // For example, a set bgColor with shouldUseDecoration null or true gives background =
        // null, which also clears a colour left by an earlier bind.
        if (color != null && this.data?.shouldUseDecoration == false) {
            setBackgroundColor(color)
        } else {
            background = null
        }

        findCachedView<ZTextView>(R.id.title).applyMarkdownTextDefaults(
            ZTextData.setTextConfig(
                23, data = this.data?.title,
                defaultColorRes = android.R.attr.textColorSecondary
            ))

        findCachedView<ZTextView>(R.id.subtitle).applyMarkdownTextDefaults(
            ZTextData.setTextConfig(
                23, data = this.data?.subtitle1,
                defaultColorRes = android.R.attr.textColorSecondary
            ))

        findCachedView<ZTextView>(R.id.subtitle2).applyMarkdownTextDefaults(
            ZTextData.setTextConfig(
                33, data = this.data?.subtitle2,
                defaultColorRes = android.R.attr.textColorSecondary
            ))

        findCachedView<ZTextView>(R.id.subtitle3).applyMarkdownTextDefaults(
            ZTextData.setTextConfig(
                22, data = this.data?.subtitle3,
                defaultColorRes = android.R.attr.textColorSecondary
            ))

        // The divider is shown only when there is a third subtitle. The !! means the layout must
        // contain item_container_divider, or this line throws.
        if(this.data?.subtitle3 != null) {
            findCachedView<ZSeparator>(R.id.item_container_divider)!!.visibility = VISIBLE
        } else {
            findCachedView<ZSeparator>(R.id.item_container_divider)!!.visibility = GONE
        }

        // The separator styling is applied on every bind, even when the divider was just hidden.
        findCachedView<ZSeparator>(R.id.item_container_divider)!!.applySeparatorConfig(
            this.data?.separator, R.color.sushi_grey_100, 2)
    }

    // Looks up a child view by id, remembering views that were found
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(resId: Int): T? {
        val cachedView = viewCache[resId]
        if (cachedView != null) {
            return cachedView as T
        } else {
            val childView = findViewById<T>(resId)
            // Only views that are found get cached, so a missing id is searched again on every
            // call and returns null each time.
            if (childView != null) {
                viewCache[resId] = childView
            }
            return childView
        }
    }
}
