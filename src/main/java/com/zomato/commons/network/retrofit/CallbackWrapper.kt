package com.zomato.commons.network.retrofit

import retrofit2.Callback

/** Holds a retrofit [callback] so that its result can be delivered later (e.g. on another thread). */
open class CallbackWrapper(@JvmField val callback: Callback<Any>)
