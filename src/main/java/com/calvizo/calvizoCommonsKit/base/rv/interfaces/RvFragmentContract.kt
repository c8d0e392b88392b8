package com.calvizo.calvizoCommonsKit.base.rv.interfaces

import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.models.PageRequest
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingConfig
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * What a list fragment gives the view model and list setup behind it: its view model, the page it
 * shows, the spacing of its items and the extra params of its analytics events.
 */
interface RvFragmentContract {

    /** The fragment's view model, or null before it exists. */
    fun getBaseViewModel(): BaseViewModel?

    /** The page to load. */
    fun getPageRequest(): PageRequest

    /** Spacing of the list built on [adapter]. */
    fun getSpacingConfig(adapter: UniversalAdapter): SpacingConfig

    /** Params added to the page's analytics events, or null for none. */
    fun getAnalyticsParams(): HashMap<String, Any>?
}
