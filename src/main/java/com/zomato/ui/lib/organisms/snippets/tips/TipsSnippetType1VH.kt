package com.zomato.ui.lib.organisms.snippets.tips

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Holder of the tips snippet (type 1): titles on the left, the total title and a button on the
 * right, a row of tip amounts and the "save this tip" checkbox. Ticking the box stores the new
 * state on the shown data and reports it, with the box's click action, to [interaction].
 */
class TipsSnippetType1VH(
    itemView: LinearLayout,
    val interaction: Interaction?
) : RecyclerView.ViewHolder(itemView) {

    /** Hears the "save this tip" checkbox. */
    interface Interaction {
        fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, clickAction: ActionItemData?)
    }

    constructor(context: Context, interaction: Interaction?) : this(LinearLayout(context), interaction)

    /** The data shown now; null until the first bind. */
    var currentData: ZTipsSnippetDataType1? = null
        private set

    private val context: Context = itemView.context
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val subtitle2View = ZTextView(context)
    private val rightTitleView = ZTextView(context)
    private val rightButton = ZButton(context)
    private val pillsRow = LinearLayout(context)
    private val checkBox = ZCheckBox(context)
    private val checkListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        currentData?.tipCheckBoxData?.setChecked(isChecked)
        interaction?.onTipsSnippetType1CheckBoxClick(isChecked, currentData?.tipCheckBoxData?.clickAction)
    }

    init {
        val base = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        itemView.orientation = LinearLayout.VERTICAL
        itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        itemView.setPadding(base, base, base, base)

        val topRow = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        texts.addView(titleView)
        texts.addView(subtitleView)
        texts.addView(subtitle2View)
        topRow.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val right = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.END
        }
        right.addView(rightTitleView)
        right.addView(rightButton)
        topRow.addView(right)
        itemView.addView(topRow)

        pillsRow.orientation = LinearLayout.HORIZONTAL
        itemView.addView(pillsRow, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = base })
        itemView.addView(checkBox, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = base })

        checkBox.setOnCheckedChangeListener(checkListener)
    }

    fun bind(data: ZTipsSnippetDataType1?) {
        currentData = data
        if (data == null) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        ViewUtils.applyZTextDataDefaults(titleView, data.titleData)
        ViewUtils.applyZTextDataDefaults(subtitleView, data.subtitleData)
        ViewUtils.applyZTextDataDefaults(subtitle2View, data.subtitle2Data)
        ViewUtils.applyZTextDataDefaults(rightTitleView, data.rightTitleData)
        rightButton.setButtonData(data.rightButtonData)

        pillsRow.removeAllViews()
        val spacing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        data.pillButtons?.forEach { pill ->
            val pillView = ZTextView(context)
            pillView.text = listOfNotNull(pill.currency, pill.text).joinToString("")
            pillsRow.addView(pillView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { marginEnd = spacing })
        }
        pillsRow.visibility = if (pillsRow.childCount == 0) View.GONE else View.VISIBLE

        val box = data.tipCheckBoxData
        if (box == null) {
            checkBox.visibility = View.GONE
        } else {
            checkBox.visibility = View.VISIBLE
            // Set without the listener, so showing the state is not reported as a tap.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = box.checked
            checkBox.text = ZTextData.create(type = CHECKBOX_TEXT_TYPE, textData = box.titleData).text
            checkBox.setOnCheckedChangeListener(checkListener)
        }
        val bg = ViewUtils2.getColorFromData(context, data.bgColor)
        if (bg != null) itemView.setBackgroundColor(bg) else itemView.background = null
    }

    private companion object {
        const val CHECKBOX_TEXT_TYPE = 13
    }
}
