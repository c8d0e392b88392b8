package com.daldelia.quickdelivery.ui.screens.gifting.models

/**
 * The screen that opened the gifting message sheet: it receives the message the user submitted,
 * and gives the message data it already holds (null when the user has not written one yet).
 */
interface GiftingMessageListener {

    fun onMessageSubmitted(messageData: MessagaData)

    fun getMessageData(): MessagaData?
}
