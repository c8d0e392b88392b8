/*
 * Builds view models for CommonWidgetizedFragment's factory. Each one gets a fresh page API
 * handler, an interaction provider tagged with the common widgetized source, and its own
 * RvFragmentContract. That contract answers from values captured here, so the view model holds no
 * reference back to the fragment.
 */
package com.calvizo.commonWidgetizedUiKit.ui.view

import androidx.core.util.Supplier
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RvFragmentContract
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.models.PageRequest
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingConfig
import com.calvizo.commonWidgetizedUiKit.base.models.snippet.layoutconfig.CwLayoutDetails
import com.calvizo.commonWidgetizedUiKit.ui.model.CwPageApiHandler
import com.calvizo.commonWidgetizedUiKit.ui.view.layoutconfig.interfaces.LayoutDetailsProvider
import com.calvizo.commonWidgetizedUiKit.ui.view.layoutconfig.spacing.SpacingLayoutConfig
import com.calvizo.commonWidgetizedUiKit.ui.viewmodel.CommonWidgetizedViewModel
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Each get() builds a new view model for the given fragment's page. The caching above decides how
 * often that happens. The view model outlives the fragment across configuration changes, so it
 * gets the fragment's page request, not the fragment itself.
 */
class ViewModelSupplier(val fragment: CommonWidgetizedFragment) : Supplier<Any> {
    override fun get(): Any {
        // Read once, so the fragment's arguments must already hold the page URL. Later changes to
        // them do not reach this view model.
        val pageRequest = fragment.getPageRequest()
        // lateinit lets the contract below refer to the view model before it is assigned. If the
        // constructor called a contract method that reads it, that call would throw
        // UninitializedPropertyAccessException.
        lateinit var viewModel: CommonWidgetizedViewModel
        viewModel = CommonWidgetizedViewModel(
            CwPageApiHandler(),
            CalvizoSnippetInteractionProvider(CalvizoInteractionSources.COMMON_WIDGETIZED),
            object : RvFragmentContract {
                override fun getBaseViewModel(): BaseViewModel? = viewModel
                override fun getPageRequest(): PageRequest = pageRequest
                override fun getSpacingConfig(adapter: UniversalAdapter): SpacingConfig =
                    SpacingLayoutConfig(adapter, object : LayoutDetailsProvider {
                        // Read on each call, so spacing follows the list as the view model updates
                        // it.
                        override fun getLayoutDetails(): List<CwLayoutDetails> = viewModel.layoutDetailsList
                    })
                override fun getAnalyticsParams(): HashMap<String, Any>? = null
            }
        )
        return viewModel
    }
}
