/*
 * A plan row whose selected look comes from interaction rather than from state held in the row.
 * setData binds the texts and tag, then asks interaction for the selected id and calls
 * updateSelection. updateSelection can also be called alone to restyle without rebinding the
 * texts, as the renderer does for selection payloads. The background is one GradientDrawable owned
 * by the row and changed in place. Taps hand the bound data to interaction and do nothing before a
 * bind.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * One plan row of a type 2 plan widget: title, subtitle and tag on the left, price (right title)
 * on the right, in a rounded box whose border and background follow the selected state given by
 * [interaction]. Tapping the row hands it to [interaction].
 */
class PlanWidgetSnippetType2ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<PlanWidgetSnippetType2ItemData> {

    /** What a plan row asks of, and tells, its widget. */
    interface Interaction {
        /** Id of the plan selected now. */
        fun getSelectedItemId(): String

        /**
         * May return null; both states then draw a transparent border and background.
         */
        fun getColorConfiguration(): PlanWidgetSnippetType2ColorConfigurationData?

        fun onItemClicked(data: PlanWidgetSnippetType2ItemData)
    }

    /**
     * The last bound plan, read by the click listener and by updateSelection.
     */
    private var data: PlanWidgetSnippetType2ItemData? = null
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val tagView = ZTag(context)
    private val rightTitleView = ZTextView(context)
    private val box = GradientDrawable()
    /**
     * The border is one sixth of the spacing unit with integer division, so a 16 px base gives a 2
     * px stroke.
     */
    private val strokeWidth = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base) / 6

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(base, base, base, base)
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(titleView)
        texts.addView(subtitleView)
        texts.addView(tagView)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightTitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = base })
        // The corner radius is half the spacing unit, kept in float.
        box.cornerRadius = base / 2f
        background = box
        setOnClickListener { data?.let { interaction?.onItemClicked(it) } }
    }

    override fun setData(data: PlanWidgetSnippetType2ItemData?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        titleView.setTextData(ZTextData.create(type = TITLE_TYPE, textData = data.title))
        subtitleView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitle))
        rightTitleView.setTextData(ZTextData.create(type = TITLE_TYPE, textData = data.rightTitle))
        tagView.setTagData(data.tag)
        // The tag is hidden when the plan has none, so it leaves no gap under the subtitle.
        tagView.visibility = if (data.tag == null) View.GONE else View.VISIBLE
        // With no interaction the selected id is null, so the row is drawn unselected.
        updateSelection(interaction?.getSelectedItemId())
    }

    /** Shows this row as selected when its plan id is [selectedId]. */
    fun updateSelection(selectedId: String?) {
        // A row counts as selected only with a non-null id. Id "a" with selected "a" is selected,
        // but a null id with a null selected id is not.
        val selected = data?.id != null && data?.id == selectedId
        val config = interaction?.getColorConfiguration()
        val border = ViewUtils.getColorFromData(context, if (selected) config?.selectedBorderColor else config?.unselectedBorderColor)
        val bg = ViewUtils.getColorFromData(context, if (selected) config?.selectedBgColor else config?.unselectedBgColor)
        // Missing colours fall back to transparent instead of keeping the last ones, so a state
        // change never leaves stale colours.
        box.setColor(bg ?: Color.TRANSPARENT)
        box.setStroke(strokeWidth, border ?: Color.TRANSPARENT)
        // Also sets the view's selected state, which a ViewGroup passes on to its children.
        isSelected = selected
    }

    private companion object {
        const val TITLE_TYPE = 24
        const val SUBTITLE_TYPE = 13
    }
}
