/*
 * Turns a widget whose data is read as BType114Data into one CartShipmentData snippet, with a
 * title, a subtitle built from the left and right headers, and an icon URI. Corner radii and
 * highlight are copied from the snippet config when one is present. Null data still gives one
 * snippet, with null texts and icon.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartShipment.CartShipmentData
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.BType114Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

class CartShipmentTransformer : WidgetTransformer {
    override fun toSnippets(model: WidgetModel<BaseWidgetData>): List<CartShipmentData> {
        val widgetModel = model.data as BType114Data?
        val titleText = ZTextData.build(
            type = 55,
            data = TextData(text = widgetModel?.title),
            textColorRes = R.color.sushi_grey_900
        )

        val leftHeader = widgetModel?.leftHeader
        val rightHeader = widgetModel?.rightHeader
        val subtitleText = ZTextData.build(
            type = 21,
            data = TextData(
                text = when {
                    // When both headers exist they are joined with a dash, so left "A" and right
                    // "B" give "A - B". If only one exists that one is used, and with neither the
                    // subtitle text is null.
                    leftHeader != null -> {
                        rightHeader?.let {
                            "$leftHeader - $it"
                        } ?: leftHeader
                    }
                    else -> rightHeader
                }
            ),
            textColorRes = R.color.sushi_grey_600
        )

        val cartShipmentData = CartShipmentData(
            titleData = titleText,
            subtitleData = subtitleText,
            iconUri = widgetModel?.shipmentIconUri
        )

        // Radii and highlight are assigned after construction, and only when a config exists;
        // without one these fields stay as constructed.
        widgetModel?.snippetConfig?.let { config ->
            cartShipmentData.topRadius = config.topRadius
            cartShipmentData.bottomRadius = config.bottomradius
            cartShipmentData.highlightData = config.highlightData
        }

        return listOf(cartShipmentData)
    }
}
