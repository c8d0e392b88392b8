package com.zomato.library.editiontsp.misc.interfaces

import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData

/**
 * Implemented by the activity that hosts an edition page: the page hands it what the shared toolbar, stepper,
 * bottom button and message should show. Hosts override what they show; the rest is ignored.
 * The pages and hosts of the different flows name the same five calls differently, so each name
 * is here, the alternative names passing on to the first ones.
 */
interface EditionInteractionListener {

    fun setToolbarData(model: ZEditionToolbarModel) {}

    fun setToolbarTitle(title: TextData) {}

    fun setProgressStepperData(data: ZTimelineProgressStepperData) {}

    fun setToolbarButton(buttonData: ButtonData) {}

    fun setToolbarText(text: String?) {}

    /** The page wants the status bar drawn light or dark ("dark"/"light"). */
    fun onStatusBarColor(statusBarColor: String?) {}

    /** The page's form or submit failed with [errorText]; the host shows it. */
    fun showError(errorText: TextData) {}

    /** An action of the page that the host performs (an edition action through the kit, any other through the app). */
    fun onActionItemClicked(actionItemData: ActionItemData?) {
        com.library.zomato.ordering.feed.model.action.FeedActionHelper.phoneVerificationListener
            ?.handleClickAction(this as? android.content.Context, actionItemData, true)
    }

    /** The card form's post moved to [status]; the host runs the number's verification from it. */
    fun verifyNumber(status: Resource.Status?, isResend: Boolean) {}

    /** The card form added [card] (null when the post failed in the OTP flow). */
    fun cardAdded(card: Any?) {}

    /** The card form's post sent an OTP; [response] is what the form posted. */
    fun otpSent(response: Any?) {}

    /** The page is done with the bottom sheet it was shown in; the host hides it. */
    fun hideBottomSheet() {}

    fun handleButtonActions(buttonData: ButtonData) = setToolbarButton(buttonData)

    fun updateToolbar(model: ZEditionToolbarModel) = setToolbarData(model)
    fun onToolbarModel(model: ZEditionToolbarModel) = setToolbarData(model)
    fun setToolbarModel(model: ZEditionToolbarModel) = setToolbarData(model)
    fun onToolbarUpdate(model: ZEditionToolbarModel) = setToolbarData(model)
    fun showToolbar(model: ZEditionToolbarModel) = setToolbarData(model)

    fun updateToolbarTitle(title: TextData) = setToolbarTitle(title)
    fun onToolbarTitle(title: TextData) = setToolbarTitle(title)
    fun setPageTitle(title: TextData) = setToolbarTitle(title)
    fun onTitleAction(title: TextData) = setToolbarTitle(title)
    fun onTextUpdated(title: TextData) = setToolbarTitle(title)
    fun onTextDataChanged(title: TextData) = setToolbarTitle(title)

    fun updateStepper(data: ZTimelineProgressStepperData) = setProgressStepperData(data)
    fun onProgressStepper(data: ZTimelineProgressStepperData) = setProgressStepperData(data)
    fun setStepperData(data: ZTimelineProgressStepperData) = setProgressStepperData(data)
    fun setProgressStepper(data: ZTimelineProgressStepperData) = setProgressStepperData(data)
    fun updateProgressStepper(data: ZTimelineProgressStepperData) = setProgressStepperData(data)
    fun showTimeline(data: ZTimelineProgressStepperData) = setProgressStepperData(data)

    fun updateButton(buttonData: ButtonData) = setToolbarButton(buttonData)
    fun onButtonData(buttonData: ButtonData) = setToolbarButton(buttonData)
    fun setButtonData(buttonData: ButtonData) = setToolbarButton(buttonData)
    fun setBottomButton(buttonData: ButtonData) = setToolbarButton(buttonData)

    fun updateText(text: String?) = setToolbarText(text)
    fun setText(message: String?) = setToolbarText(message)
    fun showMessage(message: String?) = setToolbarText(message)
}
