/*
 * Lists the screens that can open the location search, each paired with the fixed lowercase string
 * that stands for it outside the app.
 */
package com.library.zomato.ordering.location.search

/** The screen that opened the location search; [source] is the value sent to the server and analytics. */
enum class LocationSearchSource(val source: String) {
    /**
     * Each string is its constant's name in lower case (APP_LAUNCH gives "app_launch"), but only
     * the string leaves the app: renaming a constant alone changes nothing that is sent, while
     * editing a string changes the value the server and analytics receive.
     */
    APP_LAUNCH("app_launch"),
    APP_LAUNCH_CACHE("app_launch_cache"),
    APP_HOME("app_home"),
    ORDER_HOME("order_home"),
    ORDER_SEARCH("order_search"),
    ORDER_MENU("order_menu"),
    ORDER_CART("order_cart"),
    ORDER_CART_CHECKOUT("order_cart_checkout"),
    ORDER_PROFILE("order_profile"),
    TAKEAWAY_HOME("takeaway_home"),
    TAKEAWAY_SEARCH("takeaway_search"),
    CONSUMER_SEARCH("consumer_search"),
    CONSUMER_SEARCH_RESULT("consumer_search_result"),
    ADDRESS_BOOK("address_book"),
    MULTIPLE_ADDRESS_PROMPT("multiple_address_prompt"),
    GPS_HOME_PAGE_PROMPT("gps_home_page_prompt"),
    QUICK_MEALS_MENU("quick_meals_menu"),
    QUICK_MEALS_CART("quick_meals_cart"),
    QUICK_GROCERY("quick_grocery"),
    GROCERY_HOME("grocery_home"),
    ZOMATO_AWARDS("zomato_awards"),
    GOLD("gold"),
    FOR_YOU("for_you")
}
