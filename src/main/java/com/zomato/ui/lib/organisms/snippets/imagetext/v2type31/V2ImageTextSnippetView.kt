/*
 * Renders one V2ImageTextSnippetDataType39 as a vertical card with an image, four text rows, two
 * icon-font icons and a vote toggle. setData stores the item in snippetData and binds each field
 * to its child view. The listeners attached at construction read snippetData only when tapped. A
 * toggle press is passed to the interaction, which answers through a callback.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type31

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper

class V2ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = defaultValue,
    val interaction: V2ImageTextSnippetInteraction? = null,
) : LinearLayout(ctx, attrs, defStyle),
    DataBindable<V2ImageTextSnippetDataType39> {
    init {
        // Inflate first so the view lookups below find their children.
        inflate(ctx, R.layout.layout_v2_image_text_snippet_type_39, this)
    }

    private val leftIcon: ZIconFontTextView = findViewById(R.id.left_icon)
    private val image: ZRoundedImageView = findViewById(R.id.resImage)
    private val location: ZTextView = findViewById(R.id.resLocation)
    private val name: ZTextView = findViewById(R.id.resName)
    private val rightIcon: ZIconFontTextView = findViewById(R.id.right_icon)
    private val rootContainer: View = findViewById(R.id.root_container)
    private val subtitle2: ZTextView = findViewById(R.id.subtitle2)
    private val subtitle3: ZTextView = findViewById(R.id.subtitle3)
    private val voteButton: ZButton = findViewById(R.id.voteButton)

    init {
        layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        orientation = VERTICAL
        // Clips the container's children to the container's outline.
        rootContainer.clipToOutline =
            true
        voteButton.setOnClickListener(
            object : DebouncedOnClickListener() {
                override fun onDebouncedClick(v: View) {
                    // Haptics are enabled on the button at each press, so the feedback fires even
                    // if the layout disabled it.
                    voteButton.isHapticFeedbackEnabled = true
                    voteButton.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                    interaction?.onToggleClicked(snippetData?.toggleButtonData) {
                        // Only a true result redraws the button, from whatever snippetData holds
                        // when the callback runs; false leaves the button unchanged.
                        if (it) {
                            SnippetHelper.setupToggleButton(voteButton, snippetData?.toggleButtonData)
                        }
                    }
                }
            },
        )
        // A tap on the card reports the current item, which is null before setData has run.
        setOnClickListener {
            interaction?.onDataUpdated(snippetData)
        }
    }

    /**
     * The listeners above read this only at click time, so declaring it after the init blocks does
     * them no harm.
     */
    var snippetData: V2ImageTextSnippetDataType39? = null

    override fun setData(data: V2ImageTextSnippetDataType39?) {
        snippetData = data
        ViewUtils2.loadImageOrHide(image, data?.imageData, null)
        ViewUtils2.applyTextDataDefaults(name, data?.titleData)
        ViewUtils2.applyTextDataDefaults(location, data?.subtitleData)
        ViewUtils2.applyTextDataDefaults(subtitle2, data?.subtitle2Data)
        ViewUtils2.applyTextDataDefaults(subtitle3, data?.subtitle3Data)
        ViewUtils2.applyIconFontData(leftIcon, data?.leftIconData)
        ViewUtils2.applyIconFontData(rightIcon, data?.rightIconData)
        // Uses the same helper as the press callback, so a redraw after a successful press matches
        // a fresh bind.
        SnippetHelper.setupToggleButton(voteButton, data?.toggleButtonData)
    }

    companion object {
        /**
         * A default style of 0 means no theme attribute supplies defaults.
         */
        const val defaultValue = 0
    }
}
