package com.library.zomato.ordering.menucart.models

/** States of the dine-in "call server" request, by the value the server sends. */
enum class CallServerStates(val value: String) {
    ACTIVE("active")
}
