/*
 * Gson model for the bottom of the dining status page. It holds an optional snackbar and an
 * optional button. Both default to null, so a missing key leaves that element unset.
 */
package com.application.zomato.zomatoPayV2.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import java.io.Serializable

data class ZPayDiningStatusPageBottomContainer(
    @SerializedName("snackbar")
    @Expose
    val snackbar: SnackbarSnippetDataType3? = null,

    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,

) : Serializable
