package com.application.zomato.network

/** The network client the ordering code creates for the app. */
class AppNetworkClient : ZomatoNetworkClient()
