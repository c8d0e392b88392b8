package com.calvizo.calvizoCommonsKit.base.tracking.constants

/**
 * Names of the analytics events the commons-kit snippets send.
 */
enum class AnalyticsEvent(val event: String) {
    ProductViewed("Product Viewed"),
    CouponEntered("Coupon Entered"),
    CouponApplied("Coupon Applied"),
    CouponDenied("Coupon Denied"),
    UploadFileClicked("Upload File Clicked"),
    PrintFileUpload("Print File Upload")
}
