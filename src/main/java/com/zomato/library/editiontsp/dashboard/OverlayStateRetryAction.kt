package com.zomato.library.editiontsp.dashboard

/** The retry of the dashboard's error overlay the page's state observer posts: loads the whole dashboard again. */
class OverlayStateRetryAction(private val viewModel: EditionDashboardViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshDashboard()
    }
}
