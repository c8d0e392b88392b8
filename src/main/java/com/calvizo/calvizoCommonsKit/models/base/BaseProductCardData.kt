package com.calvizo.calvizoCommonsKit.models.base

import androidx.recyclerview.widget.GridLayoutManager
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.models.product.BCtaData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableItem
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * What every product card (full, small, aspiration) shows and does: image, name, variant, prices,
 * offer and ETA tags, stock, the add-to-cart stepper and the actions of the card. parentProduct is
 * the product the card was built from; triggerActions maps an interaction name to the actions it
 * runs.
 */
abstract class BaseProductCardData :
    UniversalRvData,
    SpanLayoutProvider,
    BackgroundColorProvider,
    IdentifiableItem {

    abstract val imageData: ImageData?
    abstract val nameData: TextData?
    abstract val variantData: TextData?
    abstract val mrpData: TextData?
    abstract val normalPriceData: TextData?
    abstract val offerTagData: TagData?
    abstract val inventory: Int?
    abstract val stepperData: StepperData?
    abstract val etaTagData: TagData?
    abstract val merchantType: String?
    abstract val clickAction: ActionItemData?
    abstract val secondaryClickActions: List<ActionItemData?>?
    abstract val parentProduct: Product?
    abstract val bWidgetType: Int?
    abstract override var spanLayoutConfig: SpanLayoutConfig?
    abstract override var bgColor: ColorData?
    abstract override var identificationData: IdentificationData?
    abstract val gridLayoutParams: GridLayoutManager.LayoutParams?
    abstract val triggerActions: Map<String, List<CalvizoGenericActionData>?>?
    abstract val variantList: List<Any?>?
    abstract val bCtaData: BCtaData?
}
