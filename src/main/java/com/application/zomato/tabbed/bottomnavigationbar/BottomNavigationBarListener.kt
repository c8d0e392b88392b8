package com.application.zomato.tabbed.bottomnavigationbar

/**
 * What a screen that hosts the [BottomNavigationBar] fulfils; the home screen's callbacks take it
 * on. The bar reports taps through its own selection and reselection listeners.
 */
interface BottomNavigationBarListener
