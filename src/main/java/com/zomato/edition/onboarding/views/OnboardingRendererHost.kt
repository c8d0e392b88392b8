/*
 * Gathers every click the onboarding list's rows can make into one object handed to the page's
 * renderers. Taps on rows, action snippets and type 59 and type 43 snippets each resolve to an
 * ActionItemData and go through runAction to the fragment's interactionListener. Card and edition
 * button taps go instead through OnboardingClickListener, which also records the button on the
 * view model. The check box both toggles the accept button and, when ticked, runs its own action.
 */
package com.zomato.edition.onboarding.views

import androidx.recyclerview.widget.RecyclerView
import com.zomato.edition.onboarding.viewmodels.EditionOnboardingViewModel
import com.zomato.library.editiontsp.misc.models.EditionButtonData
import com.zomato.library.editiontsp.misc.models.EditionCardDisplayModel
import com.zomato.library.editiontsp.misc.viewholders.EditionCardViewHolder
import com.zomato.library.editiontsp.misc.viewrenderers.EditionButtonVR
import com.zomato.library.editiontsp.misc.viewrenderers.EditionCheckboxRenderer
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckBox2Data
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextType43Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import com.zomato.ui.lib.utils.rv.viewrenderer.ActionSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowClickListener

/**
 * What the onboarding page's renderers are given: the page ([parent]), its view model, its list
 * ([rv], null before the view exists) and the listener of its buttons. A tapped row or action
 * snippet runs its click action through the page's host.
 */
class OnboardingRendererHost(
    val parent: EditionOnboardingFragment,
    val viewModel: EditionOnboardingViewModel,
    val rv: RecyclerView?,
    val buttonInteractionListener: OnboardingClickListener
) : SnippetRowClickListener, ActionSnippetVR.Interaction, EditionCardViewHolder.Interaction,
    EditionCheckboxRenderer.Interaction, EditionButtonVR.Interaction, ZV2ImageTextSnippetType59.Interaction,
    ImageTextType43Listener {

    /**
     * The row data and its type are ignored; only the click action is used.
     */
    override fun onSnippetClicked(clickAction: ActionItemData?, data: UniversalRvData?, rvType: String?) {
        runAction(clickAction)
    }

    override fun onActionSnippetClicked(data: ActionSnippetType1Data?) {
        runAction(data?.clickAction)
    }

    /** The card's accept button goes the way of the page's other buttons. */
    override fun onEditionCardClicked(model: EditionCardDisplayModel) {
        // The button goes through the click listener rather than runAction, so the view model
        // keeps it for the accept flow before its action runs.
        buttonInteractionListener.onButtonClicked(model.buttonData)
    }

    override fun onEditionButtonClicked(buttonData: EditionButtonData) {
        buttonInteractionListener.onButtonClicked(buttonData)
    }

    /** Ticking the page's check box (the terms) shows the accept button; unticking hides it. */
    override fun onCheckboxChanged(data: ZCheckBox2Data, isChecked: Boolean) {
        // Visibility follows every change, but the action runs only on ticking, so unticking sends
        // nothing to the host.
        EditionOnboardingFragment.setAcceptButtonVisible(parent, isChecked)
        if (isChecked) runAction(data.checkBoxData?.clickActionData)
    }

    override fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?) {
        runAction(data?.clickAction)
    }

    /**
     * The right button's own action runs here, not the snippet's.
     */
    override fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?) {
        runAction(data?.buttonData?.clickAction)
    }

    /**
     * These icon callbacks get non-null data, so only a missing icon or action stops the click.
     */
    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59) {
        runAction(data.rightIcon1?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59) {
        runAction(data.rightIcon2?.clickAction)
    }

    override fun onImageTextType43Click(actionItemData: ActionItemData?) {
        runAction(actionItemData)
    }

    /**
     * A null action is dropped, and so is any action while the fragment's interactionListener is
     * null.
     */
    private fun runAction(clickAction: ActionItemData?) {
        clickAction ?: return
        parent.interactionListener?.onActionItemClicked(clickAction)
    }
}
