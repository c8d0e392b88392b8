package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The bottom sheet that suggests correcting the delivery location: a header, subtitle and body
 * text, the primary button, a footer with the secondary button, a note and a bottom card text, all
 * from the [LocationCorrectionPromptInitModel] under "init_model" in its arguments. The sheet's
 * peek height is the sum of these views' measured heights.
 *
 * A button tap is tracked, its click action goes to the first [ActionListener] among the parent
 * fragment and the activity, and the sheet closes.
 */
class LocationCorrectionPromptFragment : BottomSheetDialogFragment() {

    class LocationCorrectionPromptInitModel(
        @SerializedName("header") @Expose
        val header: TextData? = null,
        @SerializedName("subtitle") @Expose
        val subtitle: TextData? = null,
        @SerializedName("body") @Expose
        val body: TextData? = null,
        @SerializedName("note") @Expose
        val note: TextData? = null,
        @SerializedName("bottom_card_text") @Expose
        val bottomCardText: TextData? = null,
        @SerializedName("primary_button") @Expose
        val primaryButton: ButtonData? = null,
        @SerializedName("secondary_button") @Expose
        val secondaryButton: ButtonData? = null
    ) : Serializable

    /** The screen behind the prompt; runs the click action of the button the user tapped. */
    interface ActionListener {
        fun onLocationCorrectionAction(clickAction: ActionItemData?, isPrimary: Boolean)
    }

    var header: ZTextView? = null
    var subtitle: ZTextView? = null
    var body: ZTextView? = null
    var button: ZButton? = null
    var footer: ZButton? = null
    var note: ZTextView? = null
    var bottomCard: ZTextView? = null

    private val initModel: LocationCorrectionPromptInitModel?
        get() = arguments?.getSerializable(KEY_INIT_MODEL) as? LocationCorrectionPromptInitModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val model = initModel
        header = ZTextView(context).apply { setTextData(model?.header) }
        subtitle = ZTextView(context).apply { setTextData(model?.subtitle) }
        body = ZTextView(context).apply { setTextData(model?.body) }
        button = model?.primaryButton?.let { data ->
            ZButton(context).apply {
                text = data.text
                setOnClickListener { onPrimaryButtonClicked(data) }
            }
        }
        footer = model?.secondaryButton?.let { data ->
            ZButton(context).apply {
                text = data.text
                setOnClickListener { onSecondaryButtonClicked(data) }
            }
        }
        note = ZTextView(context).apply { setTextData(model?.note) }
        bottomCard = ZTextView(context).apply { setTextData(model?.bottomCardText) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            listOfNotNull(header, subtitle, body, button, footer, note, bottomCard).forEach { addView(it) }
        }
    }

    fun onPrimaryButtonClicked(buttonData: ButtonData?) = onButtonClicked(buttonData, true)

    fun onSecondaryButtonClicked(buttonData: ButtonData?) = onButtonClicked(buttonData, false)

    private fun onButtonClicked(buttonData: ButtonData?, isPrimary: Boolean) {
        buttonData?.let { UiKitTracker.trackEvent(it, EVENT_TAP) }
        val actionListener = (parentFragment as? ActionListener) ?: (activity as? ActionListener)
        actionListener?.onLocationCorrectionAction(buttonData?.clickAction, isPrimary)
        dismiss()
    }

    companion object {
        private const val KEY_INIT_MODEL = "init_model"
        private const val EVENT_TAP = "tap"
    }
}
