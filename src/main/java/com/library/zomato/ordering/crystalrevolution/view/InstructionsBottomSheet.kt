/*
 * Builds the instructions sheet in code as one vertical layout holding the title, an EditText for
 * each instruction and a done button. The InitModel comes from the arguments that newInstance
 * sets. Every edit writes the new text into instructionsMap at the field's index, then checks all
 * fields against the originals and sets the result on changesLD. changesLD is watched through a
 * DispatchingObserver, and the button's click goes through a DispatchingClickListener that is
 * given the init model.
 */
package com.library.zomato.ordering.crystalrevolution.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.login.DispatchingClickListener
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.DispatchingObserver
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.InstructionData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import java.io.Serializable

/**
 * The sheet where the user writes instructions for a placed order (e.g. for the rider): one
 * field per instruction of the [InitModel], prefilled with what was sent before. Submit hands the
 * non-empty instructions to [submitListener] (the parent fragment or the activity) and closes.
 */
class InstructionsBottomSheet : BaseBottomSheetProviderFragment() {

    /** What the sheet opens with: its kind ([bottomSheetType], sent back on submit), title and instructions. */
    data class InitModel(
        val bottomSheetType: String? = null,
        val title: String? = null,
        val instructions: List<InstructionData>? = null
    ) : Serializable

    /**
     * Receives the sheet's type and the list of instructions.
     */
    interface SubmitListener {
        fun onInstructionsSubmitted(bottomSheetType: String, instructions: List<InstructionData>)
    }

    /** The instructions as edited, by the field's position. */
    val instructionsMap = LinkedHashMap<Int, InstructionData?>()
    /**
     * Resolved in onAttach. It stays null when neither the parent fragment nor the activity
     * implements the interface.
     */
    var submitListener: SubmitListener? = null

    /** Some instruction differs from what the sheet opened with. */
    var hasChanges = false

    /**
     * This is recomputed on every edit of any field.
     */
    private val changesLD = MutableLiveData<Boolean>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When both implement the listener, the parent fragment wins.
        submitListener = (parentFragment as? SubmitListener) ?: (context as? SubmitListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // A missing or mistyped argument gives a null model, leaving an empty title and just the
        // done button.
        val initModel = arguments?.getSerializable(KEY_INIT_MODEL) as? InitModel
        val padding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(ZTextView(context).apply { text = initModel?.title })
        // The field's position is its key. The LinkedHashMap keeps the fields in the order they
        // were added.
        initModel?.instructions.orEmpty().forEachIndexed { index, instruction ->
            instructionsMap[index] = instruction
            val field = EditText(context).apply { setText(instruction.instruction) }
            field.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString().orEmpty()
                    // Only the text changes; the original postbackParams are carried over.
                    instructionsMap[index] = InstructionData(text, instruction.postbackParams)
                    // Every field is compared, not only this one, so typing a field back to its
                    // first text clears the flag. orEmpty makes null and "" count as equal. For
                    // example, "Ring bell" edited to "Ring bell " gives true, and editing it back
                    // gives false.
                    changesLD.value = initModel?.instructions.orEmpty().withIndex().any { (i, original) ->
                        instructionsMap[i]?.instruction.orEmpty() != original.instruction.orEmpty()
                    }
                }
            })
            root.addView(field)
        }
        root.addView(ZButton(context).apply {
            text = ResourceHelper.getString(R.string.done)
            setOnClickListener(DispatchingClickListener(this@InstructionsBottomSheet, 12, initModel))
        })
        // The fragment itself is the lifecycle owner of this observer.
        changesLD.observe(this, DispatchingObserver(this, 9))
        return root
    }

    companion object {
        const val KEY_INIT_MODEL = "init_model"

        @JvmStatic
        fun newInstance(initModel: InitModel): InstructionsBottomSheet = InstructionsBottomSheet().apply {
            // The model is kept in the arguments Bundle, which the framework restores when the
            // fragment is recreated.
            arguments = Bundle().apply { putSerializable(KEY_INIT_MODEL, initModel) }
        }
    }
}
