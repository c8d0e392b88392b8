/*
 * Renders one image-text snippet as a ConstraintLayout. Construction inflates a fixed layout,
 * caches its child views and wires three click listeners once; setData later fills those views
 * from a V3ImageTextSnippetDataType22. The listeners read the snippetData field when they run
 * rather than capturing data at wiring time, so rebinding new data redirects clicks without
 * registering listeners again. Clicks on the whole view, the right icon and the button each go to
 * the optional Interaction, and they do nothing when interaction is null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyIconFontData
import com.zomato.ui.atomiclib.utils.applyMarkdownTextDefaults
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.setOnClickWithTracking
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ZV3ImageTextSnippetType22 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_INDEX,
    val interaction: Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataBindable<V3ImageTextSnippetDataType22> {

    /**
     * This holds the last bound data and stays null until the first setData call. While it is
     * null, every click reports null.
     */
    private var snippetData: V3ImageTextSnippetDataType22? = null
    private var titleView: ZTextView? = null
    private var imageView: ZRoundedImageView? = null
    private var subtitleView: ZTextView? = null
    private var subtitle2View: ZTextView? = null
    private var button: ZButton? = null
    private var leftIconView: ZIconFontTextView? = null
    private var rightIconView: ZIconFontTextView? = null

    init {
        init()
    }

    private fun init() {
        // The layout is attached directly to this ConstraintLayout, so the findViewById lookups
        // below search its children.
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_22, this)
        titleView = findViewById(R.id.title)
        imageView = findViewById(R.id.image)
        subtitleView = findViewById(R.id.subtitle)
        subtitle2View = findViewById(R.id.subtitle2)
        button = findViewById(R.id.button)
        leftIconView = findViewById(R.id.left_icon)
        rightIconView = findViewById(R.id.right_icon)

        // Both lambdas read snippetData when they are called, not now, because the field is still
        // null at this point.
        button?.setOnClickWithTracking(
            trackingFunction = { snippetData?.button },
            originalListener = {
                interaction?.onV3ImageTextSnippetType22ButtonClick(snippetData?.button)
            }
        )

        // Only the right icon gets a listener; the left icon is display-only.
        rightIconView?.setOnClickListener {
            interaction?.onV3ImageTextSnippetType22RightIconClick(snippetData?.rightIcon?.clickAction)
        }

        // A click on the whole snippet passes the full data object, which may be null.
        setOnClickListener {
            interaction?.onV3ImageTextSnippetType22Click(snippetData)
        }
    }

    companion object {
        /**
         * 0 means no default style attribute is applied.
         */
        const val DEFAULT_INDEX = 0
    }

    interface Interaction {
        fun onV3ImageTextSnippetType22Click(snippetData: V3ImageTextSnippetDataType22?)
        fun onV3ImageTextSnippetType22RightIconClick(actionItemData: ActionItemData?)
        fun onV3ImageTextSnippetType22ButtonClick(buttonData: ButtonData?)
    }

    override fun setData(data: V3ImageTextSnippetDataType22?) {
        snippetData = data
        // The field is updated before this check, so setData(null) clears what clicks report but
        // leaves the previously shown texts, image and icons on screen.
        if (data == null) return

        // Title
        titleView.applyMarkdownTextDefaults(
            zTextData = ZTextData.Companion.create(
                textSizeType = 22,
                textData = data.titleData,
                textColor = R.color.sushi_grey_900
            )
        )

        // Subtitle
        subtitleView.applyMarkdownTextDefaults(
            zTextData = ZTextData.Companion.create(
                textSizeType = 22,
                textData = data.subtitleData,
                textColor = R.color.sushi_grey_500
            )
        )

        // Subtitle 2
        subtitle2View.applyMarkdownTextDefaults(
            zTextData = ZTextData.Companion.create(
                textSizeType = 22,
                textData = data.subtitle2Data,
                textColor = R.color.sushi_grey_500
            )
        )

        // Image (rounded)
        imageView.loadImageOrHide(data.image, null)

        // Icons
        leftIconView.applyIconFontData(data.leftIcon)
        rightIconView.applyIconFontData(data.rightIcon)

        // The button is hidden when there is no button data and shown otherwise. It is then filled
        // only in the non-null branch below, so a hidden button keeps its old content.
        button?.visibility = if (data.button == null) View.GONE else View.VISIBLE
        data.button?.let {
            button?.setData(it, R.dimen.dimen_0)
        }
    }
}
