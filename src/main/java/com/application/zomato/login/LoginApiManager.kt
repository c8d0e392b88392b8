package com.application.zomato.login

/** The login calls the login kit's helpers run, as the app makes them. */
typealias LoginApiManager = LoginApiClient
