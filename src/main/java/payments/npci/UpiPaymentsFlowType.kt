package payments.npci

/**
 * How a UPI payment was started: from a scanned QR code, from another app's payment intent, or as an
 * international transaction. The server receives the name.
 */
enum class UpiPaymentsFlowType {
    SCAN_PAY,
    INTENT,
    INTERNATIONAL_TXN,
}
