/*
 * Parses login-config JSON into AllowedLoginsResponse with the shared network-service parser and
 * checks the typed data of each `page_config` item. A known type whose payload sits under a key
 * equal to its type becomes its page model; any other item keeps its type string and has null
 * data.
 */
package com.application.zomato.login

import com.application.zomato.appconfig.CartConfig
import com.application.zomato.appconfig.HistoryPageConfig
import com.application.zomato.appconfig.SettingsPageConfig
import com.zomato.crystal.data.ZomatoCrystalUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageConfigItemTest {

    /**
     * `!!` fails the test if the parser returns nothing for the JSON.
     */
    private fun parse(json: String) =
        ZomatoCrystalUtils.getNetworkService(AllowedLoginsResponse::class.java, json)!!.pageConfig

    @Test
    fun loginConfigPageConfigsParseIntoTheirPageModels() {
        // Read the way the login screen reads its cached login config.
        val configs = parse("""{"page_config":[
            {"type":"o2_cart","o2_cart":{"cart_mode":"full_page"}},
            {"type":"o2_history","o2_history":{}},
            {"type":"settings","settings":{"should_show_cx_permissions_section":false}}]}""")
        assertEquals("full_page", (configs[0].pageConfigItemData as CartConfig).cartMode)
        // An empty payload still gives a HistoryPageConfig, with its fields left null.
        assertNull((configs[1].pageConfigItemData as HistoryPageConfig).pageVersion)
        assertEquals(false, (configs[2].pageConfigItemData as SettingsPageConfig).shouldShowCxPermissionsSection)
    }

    @Test
    fun unknownOrMisplacedPageConfigsCarryNoData() {
        val configs = parse("""{"page_config":[
            {"type":"night_mode","night_mode":{"on":true}},
            {"type":"o2_cart","data":{"cart_mode":"full_page"}},
            {}]}""")
        // The type is kept as sent; only a known type with its payload under its own name is read.
        assertEquals(listOf("night_mode", "o2_cart", null), configs.map { it.type })
        // An unknown type, a payload under "data", and an empty object all give null data.
        assertEquals(listOf(null, null, null), configs.map { it.pageConfigItemData })
    }
}
