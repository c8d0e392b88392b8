/*
 * Hosts the order history screen. It inflates its binding, sets the toolbar title and action
 * handlers on the included toolbar, and puts a CalvizoOrderHistoryFragment in R.id.container,
 * which does the list work. Toolbar back goes through onBackPressed, while the options-menu home
 * item finishes the activity. The nested OrderHistoryModel points page navigation at this class.
 */
package com.daldelia.quickdelivery.ui.screens.orderhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import java.io.Serializable
import com.daldelia.quickdelivery.base.BaseBindingActivity
import com.daldelia.quickdelivery.ui.screens.orderhistory.ToolbarActionHandler
import com.daldelia.quickdelivery.databinding.QdCalvizoActivityOrderHistoryBinding
import com.zomato.gamification.trivia.lobby.setActionHandlers
import com.zomato.gamification.trivia.lobby.setToolbarTitle

class CalvizoOrderHistoryActivity : BaseBindingActivity<QdCalvizoActivityOrderHistoryBinding>() {

    override val bindingInflater: (LayoutInflater) -> QdCalvizoActivityOrderHistoryBinding = { inflater ->
        QdCalvizoActivityOrderHistoryBinding.inflate(inflater)
    }

    private val toolbarListener = object : ToolbarActionHandler {
        override fun onBackClicked() {
            onBackPressed()
        }

        // Clicks on the toolbar action button are ignored.
        override fun onActionClicked() {}
    }

    override fun setupViews() {
        binding.apply {
            includeToolbarSearch.setToolbarTitle(getString(R.string.qd_order_history_title))
            includeToolbarSearch.setActionHandlers(toolbarListener)

            // This uses replace, so each run of setupViews swaps out any fragment already in the
            // container instead of stacking a second one. commit schedules the transaction rather
            // than running it at once.
            with(supportFragmentManager.beginTransaction()) {
                val initialFragment = CalvizoOrderHistoryFragment().apply {
                    arguments = Bundle()
                }
                replace(R.id.container, initialFragment)
                commit()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After finish the call still falls through to super, so even for home the return value
        // comes from the base activity.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object

    /** The order history page ("daldelia://order_history"), this activity. */
    class OrderHistoryModel : Serializable, QDPageModel {
        override val clazz: Class<*>
            get() = CalvizoOrderHistoryActivity::class.java
    }
}
