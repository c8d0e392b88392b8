package com.library.zomato.ordering.loginless

/** What a screen does once the user has logged in: refresh itself, or run its own follow-up (CUSTOM). */
enum class UserLoggedInAction {
    REFRESH,
    CUSTOM
}
