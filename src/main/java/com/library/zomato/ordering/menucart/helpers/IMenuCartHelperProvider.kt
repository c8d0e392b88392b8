package com.library.zomato.ordering.menucart.helpers

/**
 * Key under which a menu screen hands out its cart helper through ClassProvider.get: asking the menu
 * fragment for this type returns the view model's menu-cart helper.
 */
interface IMenuCartHelperProvider
