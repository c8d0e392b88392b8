package com.zomato.ui.lib.data.interfaces

/** Work to run on a list's message loop, after what is queued there now. */
interface ListActionData : Runnable
