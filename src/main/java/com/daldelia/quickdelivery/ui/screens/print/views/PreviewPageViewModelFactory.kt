/*
 * Supplies the print preview view model from the preview fragment's printId, secretKey and
 * repository, with an interaction provider tagged PRINT_PREVIEW.
 */
package com.daldelia.quickdelivery.ui.screens.print.views

import androidx.core.util.Supplier
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.ui.screens.print.viewmodels.CalvizoPrintPreviewPageViewModel

class PreviewPageViewModelFactory(private val previewFragment: CalvizoPrintPreviewFragment) :
    Supplier<CalvizoPrintPreviewPageViewModel> {
    /**
     * The !! asserts throw NullPointerException if either id is null, so this may only run after
     * the fragment has checked both.
     */
    override fun get(): CalvizoPrintPreviewPageViewModel =
        CalvizoPrintPreviewPageViewModel(
            previewFragment.printId!!,
            previewFragment.secretKey!!,
            previewFragment.calvizoPrintPreviewPageRepository,
            CalvizoSnippetInteractionProvider(CalvizoInteractionSources.PRINT_PREVIEW)
        )
}
