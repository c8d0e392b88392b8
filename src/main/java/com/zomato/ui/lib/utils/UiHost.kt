package com.zomato.ui.lib.utils

/** Marks the activity that hosts the UI kit's pages (home and its tabs). */
interface UiHost
