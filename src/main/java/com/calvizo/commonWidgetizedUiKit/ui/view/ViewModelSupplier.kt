package com.calvizo.commonWidgetizedUiKit.ui.view

import androidx.core.util.Supplier
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.commonWidgetizedUiKit.ui.model.CwPageApiHandler
import com.calvizo.commonWidgetizedUiKit.ui.viewmodel.CommonWidgetizedViewModel

/**
 * Each get() builds a new view model bound to the given fragment. The caching above decides how
 * often that happens.
 */
class ViewModelSupplier(val fragment: CommonWidgetizedFragment) : Supplier<Any> {
    override fun get(): Any {
        return CommonWidgetizedViewModel(
            CwPageApiHandler(),
            CalvizoSnippetInteractionProvider(CalvizoInteractionSources.COMMON_WIDGETIZED),
            fragment
        )
    }
}
