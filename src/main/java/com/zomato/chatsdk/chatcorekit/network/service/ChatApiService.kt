package com.zomato.chatsdk.chatcorekit.network.service

/**
 * Every chat server call, as one Retrofit service made by RetrofitHelper with the "CHAT" tag.
 */
interface ChatApiService : ChatCoreApiService, LocationService, FeedbackService
