/*
 * Combines the tab, header, scroll, bottom navigation, drawer, gold toggle, loginless,
 * fragment-helper, UI-host and home-view contracts into one interface. A single class that
 * implements it must provide every one of these callbacks. The screen's parts can then all talk to
 * one host object.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.bottomnavigationbar.BottomNavigationBarListener
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.tabbed.goldtoggle.GoldToggleListener
import com.application.zomato.user.drawer.DrawerFragment
import com.library.zomato.ordering.home.HomeView
import com.library.zomato.ordering.loginless.LoginlessActivityInterface
import com.zomato.android.zcommons.baseClasses.BaseActivityCallbacks
import com.zomato.android.zcommons.fragment.helper.FragmentHelperHost
import com.zomato.ui.lib.utils.UiHost

interface HomeCallbacks : TabsFragment.TabsHost, BottomNavigationBarListener, DrawerFragment.DrawerListener,
    HomeBaseCallbacks, BaseActivityCallbacks, UiHost, FragmentHelperHost, LoginlessActivityInterface,
    TabsFragment.HeaderHost, TabsFragment.ScrollHost, GoldToggleListener, HomeView, TabsFragment.HeaderController
