package com.zomato.edition.onboarding.models

/** How a page wants the status bar drawn, as the server names it. */
enum class StatusBarColor(val value: String) {
    DARK("dark"),
    LIGHT("light")
}
