/*
 * Draws a TicketSnippetType1Data as a ticket-shaped card: a background view paints the border,
 * fill and scallop, while child views show the top snippet, bottom texts and corner tag. init
 * inflates the layout and finds the children once; setData then fills each section or hides it.
 * The scallop position needs measured geometry, so it waits for layout when layout is not done.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type1

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyMarkdownTextDefaults
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.atom.ZTicketBackground
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ZV2ImageTextSnippetType79
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageBottomContainerView

class TicketSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: Interaction? = null,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<TicketSnippetType1Data> {

    /**
     * Only setData assigns this, and the click listener reads it at click time, so it reports the
     * most recently bound data.
     */
    var snippetData: TicketSnippetType1Data? = null
        private set

    var topContainer: ZV2ImageTextSnippetType79? = null

    var tvTitleBottom: ZTextView? = null
    var tvSubtitleBottom: ZTextView? = null
    var bgTicketView: ZTicketBackground? = null
    var topLeftTagView: ImageBottomContainerView? = null
    var spaceScallop: Space? = null

    init {
        inflate(context, R.layout.layout_ticket_snippet_type_1, this)
        topContainer = findViewById(R.id.top_container)
        tvTitleBottom = findViewById(R.id.tv_title1)
        tvSubtitleBottom = findViewById(R.id.tv_subtitle)
        bgTicketView = findViewById(R.id.ticket_bg)
        topLeftTagView = findViewById(R.id.top_left_tag)
        spaceScallop = findViewById(R.id.space_scallop)
        clipChildren = false
        // The listener is registered once here, not on each bind. Before the first setData,
        // snippetData is null, so a click does nothing.
        setOnClickListener {
            interaction?.onZTicketSnippetType1Clicked(snippetData ?: return@setOnClickListener)
        }
    }

    override fun setData(data: TicketSnippetType1Data?) {
        // A null bind leaves the previous data and views unchanged.
        if (data == null) return
        this.snippetData = data
        data.topContainer?.let {
            // Hands the interaction to the top snippet before binding it, so clicks inside it
            // reach the same handler.
            topContainer?.setSnippetInteraction(interaction)
            topContainer?.visibility = View.VISIBLE
            topContainer?.setData(it)
        } ?: run {
            topContainer?.visibility = View.GONE
        }

        snippetData?.bottomContainer?.let {
            val titleData = ZTextData.Companion.create(24, it.titleData)
            tvTitleBottom.applyMarkdownTextDefaults(titleData)
            val subTitleData = ZTextData.Companion.create(24, it.subtitleData)
            tvSubtitleBottom.applyMarkdownTextDefaults(subTitleData)
        } ?: run {
            tvTitleBottom?.visibility = View.GONE
            tvSubtitleBottom?.visibility = View.GONE
        }

        // Place the ticket scallop at the vertical centre of the spacer, as a percentage of this view's height.
        spaceScallop?.let {
            // Geometry is valid only after layout, so while layout is pending the calculation is
            // deferred to the next layout change.
            if (!ViewCompat.isLaidOut(it) || it.isLayoutRequested) {
                it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removes itself so the calculation runs once per deferred bind, not on
                        // every later layout.
                        view.removeOnLayoutChangeListener(this)
                        // Here height is this ticket view's height, not the spacer's. For example,
                        // spacer top 120 px, spacer height 20 px and view height 260 px give (120
                        // + 10) / 260 * 100 = 50 percent.
                        val explicitHeight = (view.top.toFloat() + (view.height.toFloat() / 2)) / height * 100
                        bgTicketView?.setScallopPositionPercent(explicitHeight)
                    }

                })
            } else {
                val explicitHeight = (it.top.toFloat() + (it.height.toFloat() / 2)) / height * 100
                bgTicketView?.setScallopPositionPercent(explicitHeight)
            }
        }

        // Resolves the border colour from the data, passing sushi_grey_200 as the default.
        bgTicketView?.setBorderColor(
            ZColorData.Companion.create(snippetData?.borderColor)
                .getColor(context, ContextCompat.getColor(context, R.color.sushi_grey_200))
        )
        // The card fill follows the same pattern, with sushi_white as the default.
        bgTicketView?.setBackgroundColor(
            ZColorData.Companion.create(snippetData?.cardBgColor)
                .getColor(context, ContextCompat.getColor(context, R.color.sushi_white))
        )

        snippetData?.topLeftTag?.let {
            topLeftTagView?.visibility = View.VISIBLE
            topLeftTagView?.setData(
                snippetData?.topLeftTag?.apply {
                    shouldFoldAtStart = true
                    tagSize = 2
                }
            )
        } ?: run {
            topLeftTagView?.visibility = View.GONE
        }

        // Only cards with a click action get the press-scale animation. Assigning null clears any
        // animator left from an earlier bind of a reused view.
        stateListAnimator = if (data.clickAction != null) {
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        } else null
    }

    /**
     * Extends the top snippet's interaction, so one object can serve both this view and
     * ZV2ImageTextSnippetType79.
     */
    interface Interaction: ZV2ImageTextSnippetType79.SnippetInteraction {
        fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
