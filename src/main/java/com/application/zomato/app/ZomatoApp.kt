package com.application.zomato.app

import android.app.Application

/**
 * The program's Application: the one instance that the rest of the code reaches through
 * [getInstance] or [instance].
 */
class ZomatoApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmField
        var instance: ZomatoApp? = null

        @JvmStatic
        fun getInstance(): ZomatoApp = instance!!
    }
}
