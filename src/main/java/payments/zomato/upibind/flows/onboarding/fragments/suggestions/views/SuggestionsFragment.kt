/*
 * Builds the choose-UPI-ID screen in code, fills it from the init model, and keeps the shared view
 * model's input-valid flag and VPA in step with the field. onCreateView only creates and stacks
 * the views. onActivityCreated reads "init_model", resets the flag to false, binds the texts,
 * attaches the text watcher and adds one row per suggestion. It pre-fills the field last. Every
 * change to the field's text, whether typed, from a suggestion tap or from the pre-fill, runs
 * onVpaChanged, which re-validates and, when valid, stores the ID with its handle.
 */
package payments.zomato.upibind.flows.onboarding.fragments.suggestions.views

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setData
import payments.zomato.upibind.flows.onboarding.fragments.suggestions.data.SuggestionsInitModel
import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.views.UpiSharedViewModelFactory
import payments.zomato.upibind.flows.onboarding.viewmodel.UpiSharedViewModelImpl

/**
 * The choose-UPI-ID screen of UPI onboarding: the user types the ID (the handle on the right
 * completes it) or taps one of the suggested IDs. The typed ID goes to the shared view model, and
 * the screen's submit button is enabled while it is valid (not blank, and matching the field's
 * regex when there is one).
 */
class SuggestionsFragment : Fragment() {

    private lateinit var title: ZTextView
    private lateinit var subtitle: ZTextView
    private lateinit var suggestionTopTitle: ZTextView
    private lateinit var suggestionsContainer: LinearLayout
    private lateinit var suggestionBottomTitle: ZTextView
    /**
     * Public and lateinit, so reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vpaInput: EditText
    private lateinit var rightLabel: TextView
    var sharedViewModel: UpiSharedViewModelImpl? = null
    private var initModel: SuggestionsInitModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // This is 16dp turned into pixels and used on all four sides of the root.
        val padding = dp(16)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        title = ZTextView(context)
        subtitle = ZTextView(context)
        val inputRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        vpaInput = EditText(context).apply { isSingleLine = true }
        rightLabel = TextView(context)
        // A weight of 1 with a width of 0 gives the field all the width the handle label leaves
        // over.
        inputRow.addView(vpaInput, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        inputRow.addView(rightLabel)
        suggestionTopTitle = ZTextView(context)
        suggestionsContainer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        suggestionBottomTitle = ZTextView(context)
        // The order of these additions is the on-screen order from top to bottom.
        root.addView(title)
        root.addView(subtitle)
        root.addView(inputRow)
        root.addView(suggestionTopTitle)
        root.addView(suggestionsContainer)
        root.addView(suggestionBottomTitle)
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing or wrong-typed argument leaves initModel null, and the screen then stays
        // blank.
        initModel = arguments?.getSerializable("init_model") as? SuggestionsInitModel
        // Scoped to the activity, so the activity's submit button reads the same instance.
        sharedViewModel = activity?.let {
            ViewModelProvider(it, UpiSharedViewModelFactory()).get(UpiSharedViewModelImpl::class.java)
        }
        // Runs before the early return, so the submit flag is false even when there is no model.
        sharedViewModel?.getInputsValidLiveData()?.value = false

        val model = initModel ?: return
        title.setData(ZTextData.create(37, model.title))
        subtitle.setData(ZTextData.create(14, model.subtitle))
        suggestionTopTitle.setData(ZTextData.create(22, model.suggestionTopTitle))
        suggestionBottomTitle.setData(ZTextData.create(13, model.suggestionBottomTitle))
        // The label comes from the init model's rightLabel, not from textFieldData.rightLabel; the
        // suggestion rows and onVpaChanged use this same value.
        rightLabel.text = model.rightLabel
        vpaInput.hint = model.textFieldData?.hint?.text
        // This is attached before the pre-fill below, so a pre-filled ID is validated at once.
        vpaInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = onVpaChanged(s?.toString().orEmpty())
        })
        model.suggestionList.orEmpty().forEach { suggestion ->
            val row = TextView(requireContext()).apply {
                // The row shows the ID with its handle, e.g. "name" plus "@bank" gives
                // "name@bank". A tap puts only "name" in the field, because the handle sits in the
                // label.
                text = suggestion + model.rightLabel.orEmpty()
                setPadding(0, dp(12), 0, dp(12))
                setOnClickListener { vpaInput.setText(suggestion) }
            }
            suggestionsContainer.addView(row)
        }
        // An empty or null list hides only the rows; the top and bottom titles stay visible.
        suggestionsContainer.visibility = if (model.suggestionList.isNullOrEmpty()) View.GONE else View.VISIBLE
        model.textFieldData?.text?.text?.let { vpaInput.setText(it) }
    }

    /** The typed ID with its handle becomes the flow's VPA; the submit button follows its validity. */
    private fun onVpaChanged(text: String) {
        // matches needs the whole text to fit. With the regex "[a-z]+", "ab" is valid and "ab1" is
        // not; with no regex, any non-blank text passes.
        val regex = initModel?.textFieldData?.regex
        val valid = text.isNotBlank() && (regex == null || Regex(regex).matches(text))
        sharedViewModel?.getInputsValidLiveData()?.value = valid
        // An invalid entry only turns the flag off; the last valid VPA stays in the view model.
        if (valid) sharedViewModel?.updateVpa(text + initModel?.rightLabel.orEmpty())
    }

    /**
     * The pixel value is truncated, e.g. 16dp at density 2.0 gives 32px.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
