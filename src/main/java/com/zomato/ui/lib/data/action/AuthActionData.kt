package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Asks the user to log in; [successAction] runs once that succeeds. */
data class AuthActionData(
    @Expose @SerializedName("success_action") val successAction: com.zomato.ui.atomiclib.data.action.ActionItemData? = null,
    /** After login, whether to skip running the success action. */
    @Expose @SerializedName("ignore_post_login_lambda") val ignorePostLoginLambda: Boolean? = null
) : ActionData, Serializable
