package com.daldelia.blinkitanalytics.screen

/**
 * Event names sent when a screen is visited.
 */
enum class ScreenEventName(val event: String) {
    Homepage("Homepage Visit"),
    Cart("Cart Visit"),
    Search("Search Visit"),
    PLP("PLP Visit"),
    PDP("PDP Visit"),
    PDPGallery("PDP Gallery Visit"),
    Crystal("Crystal Visit"),
    Widgetized("Widgetized Page Visit"),
    OrderHistory("Order History Visit"),
    CouponsScreen("Coupons Screen Visit"),
    PrintPreviewScreen("Print Preview Screen Visit"),
    CancelOrderBottomSheet("Cancel Order Bottom Sheet Visit"),
    OrderCancelBottomSheet("Order Cancel Bottom Sheet Visit"),
    AgeConsentBottomSheet("Age Consent Bottom Sheet Visit"),
    GiftingMessageBottomSheet("Gifting Message Bottom Sheet Visit"),
    ProductBuyMoreBottomSheet("Product Buy More Bottom Sheet Visit"),
    PromotionsBottomSheet("Promotions Bottom Sheet Visit"),
    TipsBottomSheet("Tips Bottom Sheet Visit")
}
