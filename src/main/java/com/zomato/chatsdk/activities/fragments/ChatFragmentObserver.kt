package com.zomato.chatsdk.activities.fragments

/** Another name for [ObserverDispatcher]: kind 9 is the FAQ page status. */
typealias ChatFragmentObserver = ObserverDispatcher

/** The chat SDK's screen fragment, under the name the crystal page imports it by. */
typealias ChatSdkFragment = ChatMainWindowFragment
