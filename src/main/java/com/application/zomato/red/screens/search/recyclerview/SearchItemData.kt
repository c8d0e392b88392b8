package com.application.zomato.red.screens.search.recyclerview

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** One result row of a search list. */
class SearchItemData : UniversalRvData
