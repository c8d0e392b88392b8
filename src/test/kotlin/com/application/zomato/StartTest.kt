package com.application.zomato

import com.application.zomato.activities.Splash
import com.application.zomato.app.ZomatoApp
import com.application.zomato.tabbed.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashLeadsToHome() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        println("started: ${splash.javaClass.name}")
        val next = shadowOf(splash).nextStartedActivity
        println("Splash leads to: ${next.component?.className}")
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
        assertTrue(ZomatoApp.getInstance() === splash.application)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        assertTrue(home.findViewById<android.view.View>(R.id.container) != null)
        println("shown: ${home.javaClass.name}")
    }
}
