package com.zomato.chatsdk.activities

import com.zomato.chatsdk.chatuikit.data.ActionableButton
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** What the action sheet shows: its title and subtitle, and one button per action offered. */
data class ActionInputBottomSheetType1Data(
    val title: TextData?,
    val subtitle: TextData?,
    val listData: List<ActionableButton>?
) : Serializable
