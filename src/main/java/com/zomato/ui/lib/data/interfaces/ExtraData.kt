package com.zomato.ui.lib.data.interfaces

/** Extra data a caller attaches to a snippet. */
interface ExtraData
