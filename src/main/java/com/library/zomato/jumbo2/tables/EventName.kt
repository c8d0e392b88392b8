package com.library.zomato.jumbo2.tables

/** Events of the certificate-pinning metrics ([SslPinningMetricsTable]). */
enum class EventName {
    BUILDING_CRONET_ENGINE,
    PINNING_SUCCESS,
    PINNING_FAILED,
    PINNING_FAILURE,
    RE_INIT_CLIENT_STARTED
}
