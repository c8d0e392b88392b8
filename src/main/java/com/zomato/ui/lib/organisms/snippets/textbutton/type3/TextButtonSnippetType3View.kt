/*
 * Shows the type-3 snippet as a vertical layout with a title, a subtitle and a button inflated
 * from a layout resource. setData stores the item in currentData and then styles the texts and the
 * button. The click listeners are set once in init and read currentData only when a click happens,
 * so they always act on the item bound most recently. Clicks go to a TextButtonType3Interaction
 * that the renderer supplies.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class TextButtonSnippetType3View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    val interaction: TextButtonType3Interaction? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataBindable<TextButtonSnippetDataType3> {
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Shared state between setData and the two click listeners; it is null until the first bind.
     */
    var currentData: TextButtonSnippetDataType3? = null
    private val title: ZTextView
    private val subtitle: ZTextView
    private val button: ZButton

    init {
        orientation = VERTICAL
        View.inflate(ctx, R.layout.layout_text_button_type_3, this)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        button = findViewById(R.id.button)

        // A click on the button sends the button's own action. Nothing happens if the data, the
        // button data, its action or the interaction is null.
        button.setOnClickListener {
            currentData?.buttonData?.clickAction?.let { action ->
                interaction?.onTextButtonType3ButtonClicked(action)
            }
        }

        // A click anywhere else on the snippet sends the snippet-wide click_action instead.
        setOnClickListener {
            currentData?.clickAction?.let { action ->
                interaction?.onTextButtonType3Clicked(action)
            }
        }
    }

    override fun setData(data: TextButtonSnippetDataType3?) {
        currentData = data
        // Binding null clears currentData so clicks do nothing, but the texts and the button keep
        // showing the previous item.
        if (data == null) return
        with(ZTextData.Companion) {
            title.applyZTextDataDefaults(
                create(
                    type = 14,
                    textData = data.titleData,
                    bgColorResId = R.color.sushi_black
                )
            )
            subtitle.applyZTextDataDefaults(
                create(
                    type = 13,
                    textData = data.subtitleData,
                    bgColorResId = R.color.sushi_black
                )
            )
        }
        // Applies the possibly null button data to the button after both texts are set.
        ZButton.setButtonData(button, data.buttonData)
    }

    interface TextButtonType3Interaction {
        fun onTextButtonType3Clicked(actionData: ActionItemData?)
        fun onTextButtonType3ButtonClicked(actionData: ActionItemData?)
    }
}
