package com.zomato.chatsdk.repositories.shared

/**
 * State the chat screens of one chat share while they are open (the chat window and the sheets it
 * opens). Handed to the chat window's repository when the window is created.
 */
class ChatSharedRepo
