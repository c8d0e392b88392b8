package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import java.io.Serializable

/**
 * The bottom sheet that asks the user to update or confirm the delivery location (for example when
 * the picked pin is far from the device's location). It shows the prompt's title and subtitle with
 * up to two buttons, read from the [LocationPromptInitModel] under "init_model" in its arguments.
 *
 * The primary button is tracked, handed to [interaction] and closes the sheet; the secondary one is
 * tracked, handed to [listener] and closes the sheet only when the model asks for it. Unless the
 * host sets its own [interaction] or [listener], both go to [promptActionListener] as the positive
 * and the negative action. The cross closes the sheet and reports the dismissal.
 */
class UpdateLocationPromptFragment : BottomSheetDialogFragment() {

    /** What the prompt shows and does; sent by the server with the location check's result. */
    class LocationPromptInitModel(
        @SerializedName("type") @Expose
        val type: String? = null,
        @SerializedName("title") @Expose
        val title: TextData? = null,
        @SerializedName("subtitle") @Expose
        val subtitle: TextData? = null,
        @SerializedName("primary_button") @Expose
        val primaryButton: ButtonData? = null,
        @SerializedName("secondary_button") @Expose
        val secondaryButton: ButtonData? = null,
        @SerializedName("dismiss_on_secondary_action_click") @Expose
        val dismissOnSecondaryActionClick: Boolean? = null
    ) : Serializable

    /** The screen that opened the prompt; told which of its actions the user took. */
    interface PromptActionListener {
        fun onPositiveActionClicked(clickActionButton: ActionItemData)
        fun onActionDismissed(clickActionButton: ActionItemData)
        fun onNegativeActionClicked(clickActionButton: ActionItemData)
    }

    /** Receives the primary button's click action. */
    interface Interaction {
        fun onActionClicked(clickAction: ActionItemData?)
    }

    /** Receives the secondary button's click action. */
    interface Listener {
        fun handleAction(clickAction: ActionItemData?)
    }

    var promptActionListener: PromptActionListener? = null

    var interaction: Interaction? = object : Interaction {
        override fun onActionClicked(clickAction: ActionItemData?) {
            clickAction?.let { promptActionListener?.onPositiveActionClicked(it) }
        }
    }

    var listener: Listener? = object : Listener {
        override fun handleAction(clickAction: ActionItemData?) {
            clickAction?.let { promptActionListener?.onNegativeActionClicked(it) }
        }
    }

    lateinit var constraintLayout: ConstraintLayout
    lateinit var crossButtonContainer: FrameLayout

    private val initModel: LocationPromptInitModel?
        get() = arguments?.getSerializable(KEY_INIT_MODEL) as? LocationPromptInitModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val model = initModel

        crossButtonContainer = FrameLayout(context).apply {
            id = View.generateViewId()
            val cross = ZTextView(context).apply {
                text = "\u2715"
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                setOnClickListener { onCrossClicked() }
            }
            addView(cross, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }

        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(ZTextView(context).apply { setTextData(model?.title) })
            addView(ZTextView(context).apply { setTextData(model?.subtitle) })
            model?.primaryButton?.let { data -> addView(createButton(data) { onPrimaryClicked(model) }) }
            model?.secondaryButton?.let { data -> addView(createButton(data) { onSecondaryClicked(model) }) }
        }

        constraintLayout = ConstraintLayout(context).apply {
            id = View.generateViewId()
            addView(content, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(crossButtonContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(constraintLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun createButton(data: ButtonData, onClick: () -> Unit): View =
        ZButton(requireContext()).apply {
            text = data.text
            setOnClickListener { onClick() }
        }

    private fun onPrimaryClicked(model: LocationPromptInitModel) {
        (model.primaryButton as? TrackingData2)?.let { trackButtonEvent(it, EVENT_TAP) }
        interaction?.onActionClicked(model.primaryButton?.clickAction)
        dismiss()
    }

    private fun onSecondaryClicked(model: LocationPromptInitModel) {
        (model.secondaryButton as? TrackingData2)?.let { fireTrackingEvent(it, EVENT_TAP) }
        listener?.handleAction(model.secondaryButton?.clickAction)
        if (model.dismissOnSecondaryActionClick == true) {
            dismiss()
        }
    }

    private fun onCrossClicked() {
        promptActionListener?.onActionDismissed(ActionItemData(actionType = ACTION_DISMISS))
        dismiss()
    }

    companion object {
        private const val KEY_INIT_MODEL = "init_model"
        private const val EVENT_TAP = "tap"
        private const val ACTION_DISMISS = "dismiss"

        /** Tracks [eventType] ("tap", "impression") on the prompt button [trackingData]. */
        @JvmStatic
        fun trackButtonEvent(trackingData: TrackingData2, eventType: String) {
            UiKitTracker.trackEvent(trackingData, eventType)
        }

        /** The same as [trackButtonEvent], under the name the secondary button's handler uses. */
        @JvmStatic
        fun fireTrackingEvent(trackingData: TrackingData2, eventType: String) = trackButtonEvent(trackingData, eventType)
    }
}
