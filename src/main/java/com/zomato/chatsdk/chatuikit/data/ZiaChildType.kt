package com.zomato.chatsdk.chatuikit.data

import java.io.Serializable

/**
 * Kind of an option under a bot message; the views pick how to draw the option by it.
 */
interface ZiaChildType : Serializable
