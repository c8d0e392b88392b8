package com.daldelia.quickdelivery.ui.widgets.common.models

import com.calvizo.calvizoCommonsKit.ui.snippets.typeTotalSavings.TotalSavingsData
import com.daldelia.quickdelivery.ui.TrackingUtils
import com.daldelia.quickdelivery.ui.screens.orderhistory.OrderHistoryResponse
import com.daldelia.quickdelivery.ui.widgets.BType213Data
import com.zomato.commons.network.GsonFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Server widgets read through the app's network Gson: each widget's data in the class of its widget type. */
@RunWith(RobolectricTestRunner::class)
class WidgetModelTest {

    @Test
    fun aWidgetsDataIsReadAsItsTypesDataAndItsTransformerShowsIt() {
        val page = GsonFactory.getGson("QuickDelivery").fromJson(
            """{"widgets":[{"type":213,"data":{"title":"You saved","subtitle":"on this order","value":"₹40"}},{"type":9999,"data":{"x":1}}]}""",
            OrderHistoryResponse::class.java
        )
        val widgets = page.widgets!!
        assertTrue(widgets[0].data is BType213Data)
        // A widget type the app has no data class for keeps the declared (bare) data.
        assertEquals(com.calvizo.calvizoCommonsKit.models.BaseWidgetData::class.java, widgets[1].data!!.javaClass)

        val savings = TrackingUtils.convertWidgets(widgets).single() as TotalSavingsData
        assertEquals("You saved", savings.title?.text.toString())
        assertEquals("₹40", savings.value?.text.toString())
    }
}
