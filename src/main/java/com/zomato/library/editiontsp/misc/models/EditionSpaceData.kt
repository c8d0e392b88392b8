package com.zomato.library.editiontsp.misc.models

import androidx.annotation.DimenRes
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** An empty row of an edition list, [heightRes] high; it spaces the rows of a form. */
data class EditionSpaceData(@DimenRes val heightRes: Int = R.dimen.sushi_spacing_base) : UniversalRvData
