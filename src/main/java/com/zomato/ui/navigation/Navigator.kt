package com.zomato.ui.navigation

/** Moves between the app's pages; a page that navigates is handed one. */
interface Navigator
