package com.zomato.ui.android.overlay.data

import android.content.Context

/** Access to the stored active orders, with the context the store and its actions need. */
class ActiveOrderDBWrapper(val context: Context)
