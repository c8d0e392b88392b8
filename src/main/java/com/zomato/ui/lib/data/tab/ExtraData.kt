package com.zomato.ui.lib.data.tab

/** Extra data a caller attaches to a tab. */
interface ExtraData
