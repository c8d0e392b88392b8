/*
 * Shows ScratchCardSnippetDataType1 as a card. Construction inflates the layout, finds the child
 * views and wires both click listeners to the optional interaction. setData stores the data those
 * listeners report, fills each child, and picks one of two card styles depending on whether
 * cardUIData is set.
 */
package com.zomato.ui.lib.organisms.snippets.scratchcard.type1

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyMarkdownTextDefaults
import com.zomato.ui.atomiclib.utils.getDimensionPixelOffset
import com.zomato.ui.atomiclib.utils.getTextGravity
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ZV2ImageTextSnippetType40

/**
 * When interaction is null, every tap is ignored. Each bind also hands it to the nested type-40
 * view.
 */
class ScratchCardSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: ScratchCardSnippetType1Interaction? = null
) : CardView(ctx, attrs, defStyle), DataBindable<ScratchCardSnippetDataType1> {

    private val actionButton: ZButton
    private val imageTextView: ZV2ImageTextSnippetType40
    private val subtitleView: ZTextView
    private val titleView: ZTextView

    private val pageSidePadding = getDimensionPixelOffset(R.dimen.sushi_spacing_page_side, context)
    private val femtoPadding = getDimensionPixelOffset(R.dimen.sushi_spacing_femto, context)
    /**
     * Stays null until the first non-null bind, so a tap before that reports null.
     */
    private var snippetData: ScratchCardSnippetDataType1? = null

    init {
        View.inflate(context, R.layout.layout_scratch_card_snippet_type_1, this)
        actionButton = findViewById(R.id.button)
        imageTextView = findViewById(R.id.scratchView)
        subtitleView = findViewById(R.id.subtitle)
        titleView = findViewById(R.id.title)

        clipChildren = false
        clipToPadding = false
        radius = getDimensionPixelOffset(R.dimen.size_10_point_five, context).toFloat()
        cardElevation = getDimensionPixelOffset(R.dimen.corner_radius_micro, context).toFloat()

        actionButton.setOnClickListener { interaction?.onScratchCardSnippetType1ButtonClicked(snippetData) }
        setOnClickListener { interaction?.onScratchCardSnippetType1Clicked(snippetData) }
    }

    override fun setData(snippetData: ScratchCardSnippetDataType1?) {
        // A null bind returns at once and keeps the previous data, text and styling.
        if (snippetData == null) return

        this.snippetData = snippetData

        imageTextView.setInteraction(interaction)
        imageTextView.setData(snippetData.data)

        titleView.applyMarkdownTextDefaults(
            ZTextData.create(44, snippetData.titleData, textColorId = R.color.sushi_black)
        )
        // Title and subtitle fall back to centered gravity when their text data or its alignment
        // is null.
        titleView.gravity = snippetData.titleData?.alignment?.getTextGravity() ?: Gravity.CENTER

        subtitleView.applyMarkdownTextDefaults(
            ZTextData.create(11, snippetData.subtitleData, textColorId = R.color.sushi_grey_700)
        )
        subtitleView.gravity = snippetData.subtitleData?.alignment?.getTextGravity() ?: Gravity.CENTER

        actionButton.setData(snippetData.button)

        // The else branch runs only when cardUIData is null, because this block ends in a Unit
        // call and never yields null. Missing elevation or radius falls back to femto spacing, and
        // the background falls back to white.
        snippetData.cardUIData?.run {
            cardElevation = elevation ?: femtoPadding.toFloat()
            // The qualifier is needed because inside run the plain name resolves against the
            // receiver's radius first.
            this@ScratchCardSnippetView.radius = radius ?: femtoPadding.toFloat()
            setContentPadding(pageSidePadding, pageSidePadding, pageSidePadding, pageSidePadding)

            setCardBackgroundColor(context.resolveColor(snippetData.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white))
        } ?: run {
            cardElevation = femtoPadding.toFloat()
            radius = femtoPadding.toFloat()
            setContentPadding(femtoPadding, femtoPadding, femtoPadding, femtoPadding)

            setCardBackgroundColor(null)
        }
    }
}
