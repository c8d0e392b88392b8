package com.zomato.loginkit.model

/**
 * What a login screen is told when a login fails: the reason, the exception behind it (if any),
 * the message to show, and the text to fall back on when that message is blank.
 * Screens name it LoginPrompt or LoginErrorData.
 */
class LoginFailureData(
    val errorType: FailureReason,
    val exception: Exception?,
    val errorMessage: String?,
    val defaultMessage: String?
)

typealias LoginPrompt = LoginFailureData

typealias LoginErrorData = LoginFailureData
