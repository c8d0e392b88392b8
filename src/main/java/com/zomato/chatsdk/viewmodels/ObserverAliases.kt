package com.zomato.chatsdk.viewmodels

/*
 * Other names the screens use for [ObserverDispatcher]: each is built with a target and a kind, and
 * the kind picks the same branch ObserverDispatcher runs (5 the FAQ list, 2 the chat connection
 * event, 24 the autopay popup, 26 the payment options list).
 */
typealias ChatEventObserver = ObserverDispatcher
typealias ChatViewModelObserver = ObserverDispatcher
typealias ListDataObserver = ObserverDispatcher
typealias ObserverAdapter = ObserverDispatcher
