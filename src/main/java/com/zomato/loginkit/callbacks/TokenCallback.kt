package com.zomato.loginkit.callbacks

/** A token submitted with a login hash is answered like any other verification step. */
typealias TokenCallback = LoginCallback
