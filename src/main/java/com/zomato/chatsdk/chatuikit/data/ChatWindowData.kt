package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Any item the chat window's list shows: message bubbles, system messages, date headers.
 */
interface ChatWindowData : UniversalRvData
