package com.zomato.edition.form.schedule.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.edition.form.additional.views.EditionAdditionalFormSpacingConfiguration
import com.zomato.library.editiontsp.misc.models.EditionZAPIDataInputTypeData
import com.zomato.library.editiontsp.misc.viewholders.EditionInputTypeViewHolder
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.molecules.ZRadioButtonGroup
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import com.zomato.ui.lib.utils.rv.viewrenderer.ActionSnippetVR

/** The schedule form's fields (no input limit message on this page) and its grid's rows by position. */
class EditionKycTitleObserver(private val fragment: EditionScheduleFormFragment) :
    EditionInputTypeViewHolder.EditionInputInteraction, SpanLayoutConfigGridLayoutManager.SpanItemSource {

    override fun onInputLimitReached(data: EditionZAPIDataInputTypeData, position: Int) {}

    override fun getItemAtPosition(position: Int): Any? = fragment.adapter.items.getOrNull(position)
}

/** A top-level radio of the schedule form was picked: it is the form's selection. */
class EditionKycListObserver(private val fragment: EditionScheduleFormFragment) : ZRadioButtonGroup.OnCheckedListener {

    override fun onZRadioButtonChecked(radioButtonData: ZRadioButtonData?, childPosition: Int) {
        fragment.viewModel.selection = radioButtonData?.id
    }
}

/** An action row of the schedule form was tapped: its click action runs. */
class EditionKycEventObserver(private val fragment: EditionScheduleFormFragment) : ActionSnippetVR.Interaction {

    override fun onActionSnippetClicked(data: ActionSnippetType1Data?) {
        val activity = fragment.activity ?: return
        FeedActionHelper.actionHandler?.handleAction(activity, data?.clickAction, false)
    }
}

/** The slots of the schedule form (a grid of radios, and action rows): a picked slot is the form's selection. */
class EditionKycOptionsObserver(private val fragment: EditionScheduleFormFragment) :
    ZRadioButtonGroup.OnCheckedListener, ActionSnippetVR.Interaction {

    override fun onZRadioButtonChecked(radioButtonData: ZRadioButtonData?, childPosition: Int) {
        fragment.viewModel.selection = radioButtonData?.id
    }

    override fun onActionSnippetClicked(data: ActionSnippetType1Data?) {
        val activity = fragment.activity ?: return
        FeedActionHelper.actionHandler?.handleAction(activity, data?.clickAction, false)
    }
}

/** The schedule form's rows are spaced as the other edition forms' rows. */
class EditionKycSnippetClickListener(private val fragment: EditionScheduleFormFragment) :
    ItemDecorationProvider.SpacingConfigurationProvider {

    private val spacing = EditionAdditionalFormSpacingConfiguration()

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        spacing.getSpacingConfiguration(position, view, parent)
}
