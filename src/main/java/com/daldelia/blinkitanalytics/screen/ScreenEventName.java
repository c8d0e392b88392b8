package com.daldelia.blinkitanalytics.screen;

/**
 * Event names sent when a screen is visited. Kept in Java so that Kotlin callers can read the name
 * both as the property {@code event} and through {@code getEvent()}.
 */
public enum ScreenEventName {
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
    TipsBottomSheet("Tips Bottom Sheet Visit");

    private final String event;

    ScreenEventName(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
