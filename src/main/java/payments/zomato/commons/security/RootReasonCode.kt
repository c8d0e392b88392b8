package payments.zomato.commons.security

/** What made a root check decide that the device is rooted. */
enum class RootReasonCode {
    SU_BINARY_FOUND
}
