package payments.npci

/**
 * The kind of a scanned UPI QR code, sent to the server by its name (for example as "qr_type"):
 * an international merchant's code, or a Bharat QR code.
 */
enum class QRType {
    INTERNATIONAL_TXN,
    BHARAT_QR
}
