package com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Action payload asking the screen to call a backend action API; screens pass it on to their view
 * model's callBackendActionApi, which posts [body] to [url].
 */
class QdFetchApiActionData(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("body") val body: Map<String, Any?>? = null
) : ActionData
