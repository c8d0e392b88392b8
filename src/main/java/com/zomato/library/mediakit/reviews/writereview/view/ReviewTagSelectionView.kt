package com.zomato.library.mediakit.reviews.writereview.view

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTagSelectionData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.applyTextDataDefaults

/**
 * A tag question: its title, the row of tags picked so far ([textInputLayout]; a tap on a picked tag
 * takes it out) and all the tags the question offers (a tap picks or drops a tag; picked ones are
 * marked). The question asks for [maximumSelectedTagsCount] tags (-1 any number, 0 at least one);
 * when that many are picked, picking one more drops the oldest. Every change goes to [interaction].
 * [canHaveMoreItemsToSee]: the question is not the first of its page, so the page scrolls to it when
 * the user goes to it.
 */
class ReviewTagSelectionView(
    context: Context?,
    private val canHaveMoreItemsToSee: Boolean,
    private val interaction: ReviewInputInteraction?
) : LinearLayout(context), ClickableTagsLayout.TagClickListener {

    private val titleView = ZTextView(getContext())

    /** The row of picked tags, the part of the question the user edits. */
    val textInputLayout = TagInputLayout(getContext())

    private val selectedTagsLayout = ClickableTagsLayout(getContext())
    private val allTagsLayout = ClickableTagsLayout(getContext())

    var data: ReviewTagSelectionData? = null
        private set

    /** The tags picked so far, oldest first. */
    var selectedTags: ArrayList<ReviewTagItemData> = ArrayList()
        private set

    var maximumSelectedTagsCount: Int = 0
        private set

    init {
        orientation = VERTICAL
        val spacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(spacing, 0, spacing, 0)
        addView(titleView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        textInputLayout.orientation = VERTICAL
        textInputLayout.addView(selectedTagsLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        textInputLayout.tagClickListener = object : ClickableTagsLayout.TagClickListener {
            override fun onTagClicked(tag: ReviewTagItemData) = removeTag(tag)
        }
        selectedTagsLayout.tagClickListener = textInputLayout.tagClickListener
        textInputLayout.setOnClickListener { setFocus(true) }
        textInputLayout.visibility = View.GONE
        addView(textInputLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        })

        allTagsLayout.tagClickListener = this
        addView(allTagsLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        })
    }

    fun setData(data: ReviewTagSelectionData?) {
        this.data = data
        titleView.applyTextDataDefaults(data?.questionData?.title)
        maximumSelectedTagsCount = data?.questionData?.maxSelection ?: 0
        val picked = data?.selectedTags ?: ArrayList()
        data?.selectedTags = picked
        selectedTags = picked
        allTagsLayout.setTags(data?.tags)
        refreshSelection()
    }

    /**
     * Makes this question the one being edited. With [notify] the page hears of it (and scrolls to
     * it when it is not the first question); without, the focus moves quietly.
     */
    fun setFocus(notify: Boolean) {
        textInputLayout.setFocus(true)
        if (notify && canHaveMoreItemsToSee) {
            interaction?.onTagSelectionViewFocused(this)
        }
    }

    /** A tag of the question was tapped: picks it, or drops it when it was picked. */
    override fun onTagClicked(tag: ReviewTagItemData) {
        val data = data ?: return
        val question = data.questionData
        val position = data.tags.indexOf(tag)
        val pickedIndex = indexOfSelected(tag)
        val isSelected = pickedIndex < 0
        if (isSelected) {
            if (maximumSelectedTagsCount > 0 && selectedTags.size >= maximumSelectedTagsCount) {
                selectedTags.removeAt(0)
            }
            selectedTags.add(tag)
        } else {
            selectedTags.removeAt(pickedIndex)
        }
        setFocus(true)
        refreshSelection()
        interaction?.onTagClicked(question.field, tag.text, question.position?.toString(), data.type, position, isSelected)
        interaction?.onSelectionChanged()
    }

    /** A picked tag was tapped in the picked row: it is taken out. */
    private fun removeTag(tag: ReviewTagItemData) {
        val pickedIndex = indexOfSelected(tag)
        if (pickedIndex < 0) return
        selectedTags.removeAt(pickedIndex)
        refreshSelection()
        val question = data?.questionData
        interaction?.onTagRemoved(tag.id?.toIntOrNull() ?: -1, question?.field, data?.type, tag.text)
        interaction?.onSelectionChanged()
    }

    /** Tags from a saved draft are other objects than the offered ones: they match by id, or by text without one. */
    private fun indexOfSelected(tag: ReviewTagItemData): Int = selectedTags.indexOfFirst { picked ->
        picked === tag || (tag.id != null && picked.id == tag.id) || (tag.id == null && picked.id == null && picked.text == tag.text)
    }

    private fun refreshSelection() {
        selectedTagsLayout.setTags(selectedTags)
        textInputLayout.visibility = if (selectedTags.isEmpty()) View.GONE else View.VISIBLE
        val tags = data?.tags.orEmpty()
        val pickedColor = ContextCompat.getColor(context, R.color.sushi_red_500)
        val plainColor = ContextCompat.getColor(context, R.color.sushi_grey_900)
        for (i in 0 until allTagsLayout.childCount) {
            val chip = allTagsLayout.getChildAt(i) as? TextView ?: continue
            val picked = i < tags.size && indexOfSelected(tags[i]) >= 0
            chip.isSelected = picked
            chip.setTextColor(if (picked) pickedColor else plainColor)
            chip.setTypeface(null, if (picked) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
