/*
 * A form check box row. setData clears model, pushes the state into the widgets and sets model
 * last, so the change listener sees no model while binding. A user change then flows from the
 * listener into model.isChecked and on to interaction.handleFormField. A tap on the label takes
 * the same path through toggle().
 */
package com.zomato.ui.lib.organisms.snippets.checkbox.type1

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.textfield.FormFieldInteraction

/**
 * A form check box with its label. Tapping it stores the new state in the bound
 * [CheckBoxModel.isChecked] and hands the field to [interaction], so the form keeps its value.
 * A disabled model shows the box but does not let it change.
 */
class CheckBoxV1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: FormFieldInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<CheckBoxModel> {

    private var model: CheckBoxModel? = null
    private val checkBox = CheckBox(context)
    private val titleView = ZTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        // Horizontal padding is the full base spacing and vertical padding is half. For example, a
        // base of 16 px gives 16 px at the sides and 8 px above and below.
        setPadding(base, base / 2, base, base / 2)
        addView(checkBox)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = base / 2 })
        // This listener also fires when isChecked is set in code, which is why setData clears
        // model first.
        checkBox.setOnCheckedChangeListener { _, checked ->
            val current = model ?: return@setOnCheckedChangeListener
            current.isChecked = checked
            interaction?.handleFormField(current)
        }
        // CheckBox.toggle() still changes a disabled box, so the label checks isEnabled itself.
        titleView.setOnClickListener { if (checkBox.isEnabled) checkBox.toggle() }
    }

    override fun setData(data: CheckBoxModel?) {
        // This must come before checkBox.isChecked is set, or binding would write the new state
        // into the previous model and report it.
        model = null
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        titleView.setTextData(ZTextData.create(type = TITLE_TYPE, textData = data.titleData))
        checkBox.isChecked = data.isChecked
        // Only an explicit true disables the box; null or false leaves it enabled.
        checkBox.isEnabled = data.isDisabled != true
        // The model is set last so that later changes are user changes.
        model = data
    }

    private companion object {
        const val TITLE_TYPE = 22
    }
}
