package com.zomato.loginkit.model

/** Why a login attempt failed before or while it reached the server. */
enum class FailureReason {
    FAILURE_ID_TOKEN_NULL,
    FAILURE_ACCOUNT_NULL,
    FAILURE_API_EXCEPTION,
    NETWORK_CALL_FAILURE
}
