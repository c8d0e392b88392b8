/*
 * Supplies the widgetized screen's view model, built from a new repository, an interaction
 * provider tagged with the widgetized-layout source, and the owning fragment. The fragment wraps
 * it in ViewModelFactory for ViewModelProvider.
 */
package com.daldelia.quickdelivery.ui.screens.widgetizedlayout.views

import androidx.core.util.Supplier
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.WidgetizedLayoutRepository
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.WidgetizedLayoutViewModel

class WidgetizedLayoutViewModelFactory(
    private val fragment: WidgetizedLayoutFragment,
) : Supplier<WidgetizedLayoutViewModel> {
    /**
     * Each call builds its own repository and interaction provider.
     */
    override fun get() =
        WidgetizedLayoutViewModel(
            WidgetizedLayoutRepository(),
            CalvizoSnippetInteractionProvider(CalvizoInteractionSources.WIDGETIZED_LAYOUT),
            fragment,
        )
}
