package com.zomato.ui.android.nitro.snippets

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A cell of a grid of snippets (photos, buttons) inside a list; [columnCount] cells make a row. */
open class GridSnippetData(val columnCount: Int = 1) : UniversalRvData
