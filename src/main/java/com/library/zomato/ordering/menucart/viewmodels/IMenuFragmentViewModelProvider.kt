package com.library.zomato.ordering.menucart.viewmodels

/**
 * Key under which the menu fragment hands out its view model through ClassProvider.get.
 */
interface IMenuFragmentViewModelProvider
