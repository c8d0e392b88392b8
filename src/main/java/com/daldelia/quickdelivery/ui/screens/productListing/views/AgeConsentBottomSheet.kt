/*
 * Shows a non-cancelable age-consent bottom sheet whose button actions come from an
 * AgeConsentDialogActionData passed in through newInstance. newInstance stores the data in the
 * fragment arguments under MODEL, and initialActionData reads it back lazily on first use.
 * setupViews fills every text from string resources, locks the sheet expanded and wires the
 * buttons. The two buttons dismiss the sheet, route their action item through handleActionItem and
 * log a click. handleActionItem acts only on "fetch_api" items, handing their QdFetchApiActionData
 * to the view model.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.AgeConsentDialogActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.AnalyticsCoreEvent
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.base.ViewModelFactory
import com.daldelia.quickdelivery.base.action.blinkitaction.ActionHandler
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.databinding.QdAgeConsentBottomSheetBinding
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.AgeConsentViewModel
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults

class AgeConsentBottomSheet : ViewBindingBottomSheetFragment<QdAgeConsentBottomSheetBinding>(), ActionHandler {

    /**
     * Evaluated once. It is null when arguments are missing or the stored value is not an
     * AgeConsentDialogActionData; in that case the buttons still dismiss and track, but they
     * dispatch no action.
     */
    val initialActionData: AgeConsentDialogActionData? by lazy {
        val model = arguments?.getSerializable(MODEL)
        (model as? AgeConsentDialogActionData)
    }

    override fun onDialogDismissed() {}

    /**
     * Scoped to this fragment through ViewModelProvider, so the factory lambda runs only when the
     * provider holds no AgeConsentViewModel for this fragment yet.
     */
    private val viewModel: AgeConsentViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(AgeConsentViewModel::class.java) { AgeConsentViewModel() })
            .get(AgeConsentViewModel::class.java)
    }

    companion object {

        private const val MODEL = "model"

        /**
         * Any source other than exactly "positive" is reported as "negative_button". For example,
         * "negative", "" or a misspelled value all log as the negative button.
         */
        fun trackClickEvent(source: String) {
            val trackingMap = HashMap<String, Any>()
            trackingMap.putAll(
                mapOf(
                    Pair(
                        "event_name",
                        AnalyticsEvent.AgeConsentBottomSheetClicked.event
                    ),
                    Pair(
                        "click_source",
                        if (source == "positive") {
                            "positive_button"
                        } else {
                            "negative_button"
                        }
                    )
                )
            )
            // A failure in the cast or in trackEvent is passed to the analytics exception logger
            // when one is set, so tracking never breaks the click handler.
            try {
                val eventName = trackingMap["event_name"]
                if (eventName != null) {
                    AnalyticsManager.trackEvent(AnalyticsCoreEvent(eventName as String, trackingMap))
                }
            } catch (e: Exception) {
                AnalyticsInitializer.exceptionLogger?.logAndPrintException(e)
            }
        }

        /**
         * A null initialActionData is still written to the bundle, and it reads back as null in
         * initialActionData.
         */
        fun newInstance(
            initialActionData: AgeConsentDialogActionData?
        ) = AgeConsentBottomSheet().apply {
            arguments = Bundle().apply {
                putSerializable(MODEL, initialActionData)
            }
        }
    }

    override fun getTheme(): Int = R.style.QDCustomBottomSheetDialogTheme

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> QdAgeConsentBottomSheetBinding =
        QdAgeConsentBottomSheetBinding::inflate

    private val viewCache = mutableMapOf<Any, Any>()

    override fun getViewModel(): BaseViewModel = viewModel

    override fun getAnalyticsScreenName(): String = ScreenEventName.AgeConsentBottomSheet.event

    override fun getScreenType(): ScreenType = ScreenType.AgeConsentBottomSheet

    override fun getAnalyticsParams(): HashMap<String, Any>? = null

    /**
     * MANUAL means this screen fires its own visit event, which setupViews does as its last step.
     */
    override fun getScreenVisitTrackMode() = ScreenVisitTrackMode.MANUAL

    override fun setupViews() {
        activity?.let {
            KeyboardHelper.hideKeyboard(it)
        }

        // The title and conditions come only from string resources, not from initialActionData, so
        // the shown text is fixed whatever actions are passed in.
        binding.ageConsentTitle.applyZTextDataDefaults(
            ZTextData.Companion.create(
                47,
                TextData(text = ResourceHelper.getString(R.string.age_consent_title)),
                color = R.color.sushi_black
            )
        )

        binding.tvConditionOne.applyZTextDataDefaults(
            ZTextData.Companion.create(
                13,
                TextData(text = ResourceHelper.getString(R.string.age_consent_condition_one)),
                color = R.color.sushi_black
            )
        )
        binding.tvConditionTwo.applyZTextDataDefaults(
            ZTextData.Companion.create(
                13,
                TextData(text = ResourceHelper.getString(R.string.age_consent_condition_two)),
                color = R.color.sushi_black
            )
        )
        binding.tvDetailMessage.applyZTextDataDefaults(
            ZTextData.Companion.create(
                12,
                TextData(text = ResourceHelper.getString(R.string.age_consent_detail_message)),
                color = R.color.sushi_grey_700
            )
        )
        binding.tvTermsCondition.applyZTextDataDefaults(
            ZTextData.Companion.create(
                22,
                TextData(text = ResourceHelper.getString(R.string.read_terms_and_conditions)),
                color = R.color.sushi_green_700
            )
        )

        // The button labels are also fixed resources and do not depend on the primary or secondary
        // action data.
        binding.dialogPositive.text= ResourceHelper.getString(R.string.age_consent_dialog_positive_button_text)

        binding.dialogNegative.text= ResourceHelper.getString(R.string.age_consent_dialog_negative_button_text)

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Turning off dragging and cancelling, which blocks back press and outside taps,
            // leaves the two buttons as the only way to close the sheet.
            isHideable = true
            isDraggable = false
            this@AgeConsentBottomSheet.setCancelable(false)
            // Opens fully expanded, so the content is not shown in a half-collapsed state.
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        binding.dialogPositive.setOnClickListener {
            // The sheet is dismissed before the action runs and before tracking. A missing primary
            // action still closes the sheet and logs "positive".
            dismiss()
            initialActionData?.primary?.actionData?.actionItem?.let { actionItemData ->
                handleActionItem(
                    actionItemData
                )
            }
            trackClickEvent("positive")
        }

        binding.dialogNegative.setOnClickListener {
            dismiss()
            // Uses the secondary action the same way the positive button uses the primary one; a
            // null secondary still dismisses the sheet and logs "negative".
            initialActionData?.secondary?.actionData?.actionItem?.let { actionItemData ->
                handleActionItem(
                    actionItemData
                )
            }
            trackClickEvent("negative")
        }

        // Unlike the buttons, this link does not dismiss the sheet and logs no click event.
        binding.tvTermsCondition.setOnClickListener {
            initialActionData?.termsCondition?.let {
                // The termsCondition data is wrapped in a new ActionItemData. handleActionItem
                // acts on it only when that item's actionType is "fetch_api"; otherwise it returns
                // false and nothing happens.
                handleActionItem(
                    ActionItemData(
                        "",
                        actionData = it
                    )
                )
            }
        }

        if (getScreenVisitTrackMode() == ScreenVisitTrackMode.MANUAL) {
            trackScreenVisitEvent()
        }
    }

    /**
     * Returns true for any "fetch_api" item, even when its data is not a QdFetchApiActionData and
     * no call is made. A null item or any other type returns false.
     */
    override fun handleActionItem(actionItemData: ActionItemData?): Boolean {
        return when(actionItemData?.actionType) {
            "fetch_api" -> {
                (actionItemData?.actionData as? QdFetchApiActionData)?.let {
                    viewModel.callBackendActionApi(it)
                }
                true
            }
            else -> false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass teardown, so the map is emptied each time the view is
        // destroyed.
        viewCache.clear()
    }
}
