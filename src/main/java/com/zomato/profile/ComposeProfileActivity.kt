/*
 * Builds the navigation graph in code: a container with a generated id, a NavHostFragment inside
 * it, and two destinations. The Compose settings fragment is the start destination. One action
 * links it to an activity destination that opens SettingsActivity.
 */
package com.zomato.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavAction
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.application.zomato.R
import com.application.zomato.settings.activities.SettingsActivity
import com.zomato.profile.settings.SettingsFragment

/**
 * The settings page drawn in Compose ([SettingsFragment]), in a navigation host: the page is the
 * start of the graph, and its "all settings" row leads on to the full settings page
 * ([SettingsActivity]), which is told which page opened it.
 */
class ComposeProfileActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)

        val host = NavHostFragment()
        // commitNow attaches the host synchronously, so its navController can be read on the next
        // lines.
        supportFragmentManager.beginTransaction()
            .replace(container.id, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()

        val navController = host.navController
        val provider = navController.navigatorProvider
        val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java))

        val settingDestination = provider.getNavigator(ActivityNavigator::class.java).createDestination()
        // Generated ids do not clash with resource ids; these two exist only in this graph.
        settingDestination.id = View.generateViewId()
        settingDestination.setIntent(Intent(this, SettingsActivity::class.java))
        graph.addDestination(settingDestination)

        val settingsPage = provider.getNavigator(FragmentNavigator::class.java).createDestination()
        settingsPage.id = View.generateViewId()
        settingsPage.className = SettingsFragment::class.java.name
        // The action id must match the one SettingsFragmentDirections returns, so that navigate
        // resolves to the activity destination. Its "source" argument then reaches
        // SettingsActivity as an intent extra.
        settingsPage.putAction(R.id.action_settingsFragment_to_setting, NavAction(settingDestination.id))
        graph.addDestination(settingsPage)

        // The start destination is set before the graph is assigned, because assigning the graph
        // navigates to it.
        graph.startDestination = settingsPage.id
        navController.graph = graph
    }
}
