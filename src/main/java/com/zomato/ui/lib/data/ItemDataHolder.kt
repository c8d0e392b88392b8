package com.zomato.ui.lib.data

/** Marks snippet data that holds one item of a list. */
interface ItemDataHolder
