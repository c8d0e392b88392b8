/*
 * Supplies TopBannerActionContent's type for chat actions whose type is banner.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.TopBannerActionContent

class TopBannerActionTypeToken : TypeToken<TopBannerActionContent>()
