/*
 * Runs as a plain JUnit test without Robolectric, so with no database the records written here
 * live only in the helper's in-memory cooldown cache. @After nulls both static fields so no record
 * carries over into another test.
 */
package com.zomato.ui.android.aerobar

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AeroBarCacheHelperTest {

    @After
    fun forget() {
        AeroBarCacheHelper.coolDownCache = null
        AeroBarCacheHelper.db = null
    }

    @Test
    fun aBarsCooldownIsReadBackAtOnceAndItsLatestRecordWins() {
        // Nothing stored yet (no database on this device): no cooldown for any bar.
        assertNull(AeroBarCacheHelper.getCoolDownData("saved_cart"))

        AeroBarCacheHelper.putCoolDownDataInDb(AeroBarCoolDownData("saved_cart", 1_000, 0, 1, 0, "session-1"))
        AeroBarCacheHelper.putCoolDownDataInDb(AeroBarCoolDownData("live_order", 1_500, 0, 1, 0, "session-1"))
        AeroBarCacheHelper.putCoolDownDataInDb(AeroBarCoolDownData("saved_cart", 2_000, 1_800, 2, 1, "session-1"))

        val cart = AeroBarCacheHelper.getCoolDownData("saved_cart")!!
        // The second saved_cart record replaced the first, so its values come back as 2000, 1800,
        // 2 and 1, in the order they follow the id in the constructor.
        assertEquals(listOf(2_000L, 1_800L, 2L, 1L), listOf(cart.impressionTimeStamp, cart.tapTimeStamp, cart.impressionCount.toLong(), cart.tapCount.toLong()))
        assertEquals(1_500L, AeroBarCacheHelper.getCoolDownData("live_order")?.impressionTimeStamp)
        assertNull(AeroBarCacheHelper.getCoolDownData("offers"))
    }
}
