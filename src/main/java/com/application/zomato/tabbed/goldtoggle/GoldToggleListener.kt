package com.application.zomato.tabbed.goldtoggle

/**
 * What a screen that shows the gold toggle on its tabs fulfils; the home screen's callbacks take
 * it on.
 */
interface GoldToggleListener
