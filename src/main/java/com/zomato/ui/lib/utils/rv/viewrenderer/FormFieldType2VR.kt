/*
 * Builds the form's views by hand in a vertical LinearLayout holding a title, a subtitle and a
 * field container. On each bind the container is emptied and refilled with one label, input and
 * error column per text field. Typed values are written into the bound data's inputData map, and
 * the holder recomputes the data's isValid and allMandatoryFieldsFilled flags, so callers read the
 * form state from the data object. Each error view is remembered by field id, so a later ShowError
 * payload routed through rebindView can toggle it without rebuilding the fields.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.textfield.TextFieldData

/**
 * Renders a [FormFieldDataType2] form: a title, a subtitle and one text input per text field.
 * Every edit stores the field's value in the data's inputData (by field id), recomputes whether
 * the form is valid (each mandatory field filled, each value matching its pattern) and reports
 * the form to [interaction]. A [Payload.ShowError] redraw shows the error text of invalid fields.
 */
class FormFieldType2VR(
    private val interaction: Interaction? = null
) : UniversalViewRenderer<FormFieldDataType2, FormFieldType2VR.ViewHolder>(FormFieldDataType2::class.java) {

    /**
     * The focus callback gets true when a field loses focus and false when it gains it. The
     * interaction callback fires on every text edit with the form and a null action.
     */
    interface Interaction {
        fun onFormFieldType2FocusClear(isFocusClear: Boolean)
        fun onFormFieldType2SnippetInteracted(type: FormFieldDataType2?, data: ActionItemData?)
    }

    /**
     * Sent as a RecyclerView payload so only the error views change; rebindView acts only on the
     * last ShowError in the list.
     */
    sealed class Payload {
        /** Shows (or hides) the error text of the fields that are not valid. */
        data class ShowError(val show: Boolean) : Payload()
    }

    class ViewHolder(parent: ViewGroup, private val interaction: Interaction?) :
        RecyclerView.ViewHolder(LinearLayout(parent.context)) {

        private val root = itemView as LinearLayout
        private val title = ZTextView(parent.context)
        private val subtitle = ZTextView(parent.context)
        private val fieldsContainer = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        /**
         * Maps each field id to its error view. It is cleared and refilled on every bind, so it
         * holds only the current form's views.
         */
        private val errorViews = mutableMapOf<String, ZTextView>()
        /**
         * Holds the last bound form for showError; before the first bind it is null and showError
         * does nothing.
         */
        private var data: FormFieldDataType2? = null

        init {
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // Applies the sushi_spacing_base dimension as padding on all four sides.
            val padding = parent.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            root.setPadding(padding, padding, padding, padding)
            root.addView(title)
            root.addView(subtitle)
            root.addView(fieldsContainer)
        }

        /**
         * Keeps only input fields whose formFieldData is a TextFieldData; a null list gives no
         * fields.
         */
        private fun textFields(item: FormFieldDataType2): List<TextFieldData> =
            item.inputFields.orEmpty().mapNotNull { it.formFieldData as? TextFieldData }

        /**
         * Rebuilds every field view on each bind, then validates, so the data's flags match the
         * stored values before any edit.
         */
        fun bind(item: FormFieldDataType2) {
            data = item
            ViewUtils.applyZTextDataDefaults(title, ZTextData.create(type = 24, textData = item.titleData))
            ViewUtils.applyZTextDataDefaults(subtitle, ZTextData.create(type = 13, textData = item.subtitleData))
            ViewUtils.getColor(root.context, item.bgColor)?.let { root.setBackgroundColor(it) }
            // Old field views and their error references are dropped first, so views left over in
            // a recycled holder never receive showError.
            fieldsContainer.removeAllViews()
            errorViews.clear()
            textFields(item).forEach { field -> fieldsContainer.addView(createField(item, field)) }
            validate(item)
        }

        private fun createField(item: FormFieldDataType2, field: TextFieldData): View {
            val context = root.context
            val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val label = ZTextView(context)
            ViewUtils.applyZTextDataDefaults(label, ZTextData.create(type = 22, textData = field.title))
            val input = EditText(context).apply {
                hint = field.placeholder?.text
                // A string already in inputData wins over the field's initial text, so a rebind
                // keeps what the user typed.
                setText(item.inputData[field.id] as? String ?: field.text?.text)
                // The input can be edited only when neither isReadOnly nor isInactive is true;
                // null counts as false.
                isEnabled = field.isReadOnly != true && field.isInactive != true
                // A length filter is added only for a positive maxTextLength when
                // shouldExceedCharLimitAllowed is exactly false. For example, 10 with false caps
                // input at 10 characters, while null for the flag leaves it unlimited.
                field.maxTextLength?.takeIf { it > 0 && field.shouldExceedCharLimitAllowed == false }?.let {
                    filters = arrayOf(InputFilter.LengthFilter(it))
                }
            }
            val error = ZTextView(context).apply { visibility = View.GONE }
            ViewUtils.applyZTextDataDefaults(error, ZTextData.create(type = 12, textData = field.errorText))
            error.visibility = View.GONE
            // A field without an id gets no error view and no inputData entry. If it is mandatory,
            // it always counts as invalid. The initial text is stored at once so validate sees it
            // before any edit.
            field.id?.let { id ->
                errorViews[id] = error
                item.inputData[id] = input.text?.toString()
            }
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Stores the text, hides this field's error while the user types, recomputes
                    // the flags and only then calls the interaction. The callback therefore
                    // receives data whose flags are already updated.
                    field.id?.let { item.inputData[it] = s?.toString() }
                    error.visibility = View.GONE
                    validate(item)
                    interaction?.onFormFieldType2SnippetInteracted(item, null)
                }
            })
            input.setOnFocusChangeListener { _, hasFocus -> interaction?.onFormFieldType2FocusClear(!hasFocus) }
            column.addView(label)
            column.addView(input)
            column.addView(error)
            return column
        }

        private fun isFieldValid(item: FormFieldDataType2, field: TextFieldData): Boolean {
            val value = (field.id?.let { item.inputData[it] } as? String).orEmpty()
            // A blank value is valid unless isOptional is exactly false, so a null isOptional
            // counts as optional.
            if (value.isBlank()) return field.isOptional != false
            // A non-blank value with no pattern, or an empty one, is valid.
            val pattern = field.validationRegex?.takeIf { it.isNotEmpty() } ?: return true
            // The whole value must match the pattern; for example, [0-9]{6} accepts 560001 but not
            // 5600a1. A pattern that fails to compile counts as a match.
            return try {
                Regex(pattern).matches(value)
            } catch (e: Exception) {
                true
            }
        }

        /**
         * isValid needs every text field to be valid. allMandatoryFieldsFilled checks only that
         * fields with isOptional false are non-blank and ignores patterns, so a mandatory value
         * failing its regex gives true and false respectively.
         */
        private fun validate(item: FormFieldDataType2) {
            val fields = textFields(item)
            item.isValid = fields.all { isFieldValid(item, it) }
            item.allMandatoryFieldsFilled = fields.filter { it.isOptional == false }.all {
                !(it.id?.let { id -> item.inputData[id] } as? String).isNullOrBlank()
            }
        }

        /**
         * Shows the error view only when show is true and the field is invalid now; show false
         * hides them all. Fields without an error view are skipped.
         */
        fun showError(show: Boolean) {
            val item = data ?: return
            textFields(item).forEach { field ->
                val error = field.id?.let { errorViews[it] } ?: return@forEach
                error.visibility = if (show && !isFieldValid(item, field)) View.VISIBLE else View.GONE
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(parent, interaction)

    override fun bindView(item: FormFieldDataType2, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    override fun rebindView(item: FormFieldDataType2, holder: ViewHolder?, payloads: List<Any>) {
        super.rebindView(item, holder, payloads)
        // If several ShowError payloads are batched, only the last one counts; other payload types
        // are ignored here.
        payloads.filterIsInstance<Payload.ShowError>().lastOrNull()?.let { holder?.showError(it.show) }
    }
}
