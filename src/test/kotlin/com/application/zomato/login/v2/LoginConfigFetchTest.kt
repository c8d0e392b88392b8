/*
 * Runs the app from its splash screen against a local mock web server that answers only the login
 * config request, and checks that the config reaches the screens that use it. The first test opens
 * the login page from home's auth action and sees the server's heading, while the page's own login
 * options stay. The second sees the app's start request the config, and the settings page hide its
 * contact-sharing row as the config's page config says. Each test sets the dispatcher and builds
 * each activity from the intent the one before it started. It then waits on the main looper for
 * the results of network calls.
 */
package com.application.zomato.login.v2

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.settings.activities.SettingsActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.testutil.awaitMain
import com.application.zomato.testutil.nextAfterSplash
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.profile.ComposeProfileActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The login screen asks the server for its login config: the heading and the login buttons it offers. */
@RunWith(RobolectricTestRunner::class)
class LoginConfigFetchTest {

    /**
     * Each test instance gets a new server, started in start and shut down in stop.
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        // A fresh process: login pages of earlier classes are never destroyed here, so their repository (and its server) would stay.
        LoginRepositoryHolder.repository = null
        // Port 0 lets the system pick any free port on the loopback address, and the base URL
        // below then carries that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // The tests' requests are expected at this base URL, so the dispatchers below see them.
        System.setProperty("app.api.base_url", server.url("/").toString())
        val app = RuntimeEnvironment.getApplication()
        // Adds the Play services version entry to the package's meta-data and keeps any entries
        // already there, so Play services code that reads it finds a matching version.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo
        info.metaData = (info.metaData ?: Bundle()).apply {
            putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        }
    }

    @After
    fun stop() {
        // Clearing the property and stopping the server leave no base URL or open port behind for
        // the next test.
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /** The login page asks for its config: the server's heading replaces the page's, and an answer without buttons keeps those offered. */
    @Test
    fun theLoginPageShowsTheServersHeadingAndKeepsItsButtonsWhereTheServerGivesNone() {
        server.dispatcher = object : Dispatcher() {
            // Answers the config path, whatever its query, with a heading and no buttons; any
            // other path gets a 404.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/get_login_configs.json")) MockResponse().setBody("{\"login_page_text\":{\"heading_text\":\"Hungry? Sign in\"}}")
                else MockResponse().setResponseCode(404)
        }
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        // The auth action on home starts the login activity, which the next line takes from home's
        // started intents.
        resolveActionItem(home, ActionItemData("auth"), null)
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The config arrives over the network on another thread, so the main looper runs until the
        // heading shows the server's text.
        awaitMain { login.findViewById<TextView>(R.id.heading_text)?.text?.toString() == "Hungry? Sign in" }
        assertEquals("Hungry? Sign in", login.findViewById<TextView>(R.id.heading_text).text.toString())

        // The page's "more" icon still offers the options the page had: Facebook and email.
        login.findViewById<ViewGroup>(R.id.other_options_container).let { it.getChildAt(it.childCount - 1) }.performClick()
        // The bottom sheet belongs to the login fragment, so the test looks it up in that
        // fragment's child fragment manager once the sheet's view exists.
        val page = login.supportFragmentManager.findFragmentByTag("LoginFragment")!!
        awaitMain { page.childFragmentManager.findFragmentByTag("MoreLoginBottomSheet")?.view != null }
        val sheet = page.childFragmentManager.findFragmentByTag("MoreLoginBottomSheet")!!.requireView() as ViewGroup
        // The sheet's rows are its direct children, each a TextView, compared in order.
        assertEquals(listOf(ResourceHelper.getString(R.string.continue_with_facebook), ResourceHelper.getString(R.string.continue_with_email)),
            (0 until sheet.childCount).map { (sheet.getChildAt(it) as TextView).text.toString() })
    }

    /** The start asks for the login config too; its page config for the settings hides their contact-sharing row. */
    @Test
    fun theStartFetchesTheLoginConfigWhosePageConfigTheSettingsFollow() {
        // The dispatcher runs on the server's thread, so a blocking queue hands the requested path
        // to the test thread.
        val asked = LinkedBlockingQueue<String>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/get_login_configs.json")) MockResponse().also { asked.add(request.path!!) }
                    .setBody("{\"page_config\":[{\"type\":\"settings\",\"settings\":{\"should_show_cx_permissions_section\":false}}]}")
                else MockResponse().setResponseCode(404)
        }
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextAfterSplash(splash)).setup().get()
        // Waits up to 10 s for the request, whose query must begin with the device id.
        assertTrue(asked.poll(10, TimeUnit.SECONDS)!!.startsWith("/get_login_configs.json?device_id="))
        // The preference is read with a default of true, so the wait ends only once the config's
        // false has been stored.
        awaitMain { !SharedPrefsHelper.getBoolean("should_show_cx_permission_section", true) }

        // Home's settings action, then the settings page's "Account settings" row, opens all settings.
        resolveActionItem(home, ActionItemData("open_settings"), null)
        val compose = Robolectric.buildActivity(ComposeProfileActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Runs pending main-looper work so the Compose content exists before its semantics are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // Collects a view and all its descendants, depth first.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // Finds the Compose root among the views, then searches its merged semantics tree for the
        // clickable node whose text includes the account settings title, and runs that node's
        // click action.
        views(compose.window.decorView).filterIsInstance<RootForTest>().first().semanticsOwner.getAllSemanticsNodes(true).first {
            it.config.contains(SemanticsActions.OnClick) &&
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == ResourceHelper.getString(R.string.account_settings_title) }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(compose).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Gathers every TextView's text in the settings window; the added-places row shows the
        // list was drawn, so a missing contact-sharing row doesn't just mean an empty page.
        val rows = views(settings.window.decorView).mapNotNull { (it as? TextView)?.text?.toString() }
        assertTrue(rows.toString(), rows.contains(ResourceHelper.getString(R.string.added_places_title)))
        assertFalse(rows.contains(ResourceHelper.getString(R.string.contact_number_sharing_title)))
    }
}
