package com.zomato.ui.atomiclib.utils.rv.helper


/** Marks list data that the spacing decorations space as a snippet. */
interface SpacingRvData
