package com.zomato.android.zcommons.recyclerview

/** A row of the universal recycler adapters. */
typealias RvData = com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
