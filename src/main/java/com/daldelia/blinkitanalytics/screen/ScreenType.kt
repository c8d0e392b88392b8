package com.daldelia.blinkitanalytics.screen

/**
 * The screens that report page visits; screenName is the prefix of the page id and the name sent
 * with page meta.
 */
enum class ScreenType(val screenName: String) {
    Home("home"),
    Cart("cart"),
    Search("search"),
    PLP("plp"),
    PRODUCT_LISTING("product_listing"),
    PDP("pdp"),
    PDPGallery("pdp_gallery"),
    Collection("collection"),
    Crystal("crystal"),
    Widgetized("widgetized"),
    OrderHistory("order_history"),
    CouponsScreen("coupons_screen"),
    PrintLanding("print_landing"),
    PrintPreview("print_preview"),
    CancelOrderSheet("cancel_order_sheet"),
    OrderCancelBottomSheet("order_cancel_bottom_sheet"),
    AgeConsentBottomSheet("age_consent_bottom_sheet"),
    GiftMessageBottomSheet("gift_message_bottom_sheet"),
    ProductBuyMoreBottomSheet("product_buy_more_bottom_sheet")
}
