package com.library.zomato.ordering.menucart.repo

/** The step of placing an order the cart resumes at: making the order, or checking payment eligibility first. */
enum class OrderStates {
    MAKE_ORDER,
    PAYMENT_ELIGIBILITY
}
