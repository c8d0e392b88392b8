package com.library.zomato.ordering.menucart.repo

/** Which order response started polling for the order status (v1 or v2 API, pending or succeeded). */
enum class PollingSource {
    V1_PENDING,
    V1_SUCCESS,
    V2_PENDING_NULL,
    V2_PENDING_NOT_NULL,
    V2_SUCCESS
}
