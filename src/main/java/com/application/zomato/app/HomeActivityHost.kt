package com.application.zomato.app

import android.content.Context

/**
 * The app side of the notifications kit's callback: gives the kit a context to hand push tokens
 * to the attribution SDK.
 */
interface HomeActivityHost {
    val context: Context
}
