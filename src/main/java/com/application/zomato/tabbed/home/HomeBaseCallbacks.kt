package com.application.zomato.tabbed.home

/**
 * The base contract of the home screen's host, which [HomeCallbacks] extends with the contracts of
 * the tabs, the drawer, the bottom bar and the gold toggle.
 */
interface HomeBaseCallbacks
