package com.zomato.loginkit.model

/** Email login screens name the address a login code is sent to OtpRetriever or EmailData; it is OtpData. */
typealias OtpRetriever = OtpData

typealias EmailData = OtpData
