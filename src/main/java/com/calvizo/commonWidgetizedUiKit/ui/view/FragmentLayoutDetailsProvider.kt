/*
 * Feeds layout details to spacing and sticky configs by reading the fragment's view model on every
 * call, so they always see its current list.
 */
package com.calvizo.commonWidgetizedUiKit.ui.view

import com.calvizo.commonWidgetizedUiKit.base.models.snippet.layoutconfig.CwLayoutDetails
import com.calvizo.commonWidgetizedUiKit.ui.view.layoutconfig.interfaces.LayoutDetailsProvider

class FragmentLayoutDetailsProvider(val fragment: CommonWidgetizedFragment) : LayoutDetailsProvider {
    override fun getLayoutDetails(): List<CwLayoutDetails> {
        return fragment.viewModel.layoutDetailsList
    }
}
