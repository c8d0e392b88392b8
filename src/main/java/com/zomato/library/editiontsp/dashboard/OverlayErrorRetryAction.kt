package com.zomato.library.editiontsp.dashboard

/** The retry of the dashboard's error overlay of the page's main section: loads the whole dashboard again. */
class OverlayErrorRetryAction(private val viewModel: EditionDashboardViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshDashboard()
    }
}
