package com.zomato.ui.atomiclib.utils.rv.data

/** Marks list data the list helpers treat as a snippet of its own. */
interface RvDataMarker
