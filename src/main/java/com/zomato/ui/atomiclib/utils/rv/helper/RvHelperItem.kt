package com.zomato.ui.atomiclib.utils.rv.helper

/** Marks list data that the list helpers handle. */
interface RvHelperItem
