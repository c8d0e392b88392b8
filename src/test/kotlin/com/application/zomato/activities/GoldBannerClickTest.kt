package com.application.zomato.activities

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.red.screens.search.recyclerview.GoldBannerData
import com.application.zomato.red.screens.search.recyclerview.viewmodel.GoldBannerItemViewModel
import com.zomato.commons.network.GsonFactory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tap on a gold banner's button runs the button's click action from the server. */
@RunWith(RobolectricTestRunner::class)
class GoldBannerClickTest {

    @Test
    fun theBannerButtonsTapRunsItsClickAction() {
        val banner = GsonFactory.getGson("").fromJson("{\"title\":{\"text\":\"Go Gold\"},\"button\":{\"text\":\"Join\"," +
            "\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://gold\"}}}}", GoldBannerData::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val button = View(activity)
        button.setOnClickListener(ViewClickDispatcher(GoldBannerItemViewModel().apply { bannerData = banner }, 13))
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.any { it.dataString == "zomato://gold" })
    }
}
