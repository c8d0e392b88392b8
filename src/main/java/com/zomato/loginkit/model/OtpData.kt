package com.zomato.loginkit.model

import java.io.Serializable

/** Where a login OTP is sent: the phone number or email the user entered. */
class OtpData(val phoneNumber: String) : Serializable
