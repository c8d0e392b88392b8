package com.library.zomato.ordering.menucart.repo

/**
 * Key under which a menu screen hands out the repository of the current menu session through
 * ClassProvider.get: asking the menu fragment for this type returns the view model's session repository.
 */
interface IMenuCartSessionRepoProvider
