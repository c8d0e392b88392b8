/*
 * Supplies the print landing page view model, built from the landing fragment's repository and an
 * interaction provider tagged PRINT_LANDING.
 */
package com.daldelia.quickdelivery.ui.screens.print.views

import androidx.core.util.Supplier
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.ui.screens.print.viewmodels.CalvizoPrintLandingPageViewModel

class LandingPageViewModelFactory(private val landingFragment: CalvizoPrintLandingPageFragment) :
    Supplier<CalvizoPrintLandingPageViewModel> {
    /**
     * Builds a new instance on each call; ViewModelProvider asks for one only when no cached view
     * model exists.
     */
    override fun get(): CalvizoPrintLandingPageViewModel =
        CalvizoPrintLandingPageViewModel(
            landingFragment.calvizoPrintLandingPageRepository,
            CalvizoSnippetInteractionProvider(CalvizoInteractionSources.PRINT_LANDING)
        )
}
