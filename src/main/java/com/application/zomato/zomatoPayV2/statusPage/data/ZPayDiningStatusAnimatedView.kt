/*
 * Gson model for the status page's animated snippet, which adds an optional "header" to the fields
 * inherited from AnimatedSnippetDataType1.
 */
package com.application.zomato.zomatoPayV2.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1.AnimatedSnippetDataType1

data class ZPayDiningStatusAnimatedView(
    @SerializedName("header") @Expose val header: ZPayDiningStatusPageHeader? = null
) : AnimatedSnippetDataType1()
