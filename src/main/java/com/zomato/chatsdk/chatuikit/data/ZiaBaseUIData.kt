package com.zomato.chatsdk.chatuikit.data

import java.io.Serializable

/**
 * Marks data drawn by the bot (Zia) views.
 */
interface ZiaBaseUIData : Serializable
