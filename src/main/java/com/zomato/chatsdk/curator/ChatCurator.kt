package com.zomato.chatsdk.curator

/**
 * Turns chat messages into the data the chat snippets bind. The read receipts screen hands a new
 * one to its view model, which keeps it for the screen's lifetime; it holds no state of its own.
 */
class ChatCurator
