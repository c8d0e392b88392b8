package com.zomato.loginkit.model

import java.io.Serializable

/** An email sign-up: the email the code goes to and the name the user entered. */
class SignupOtpData(val email: String, val name: String) : Serializable

typealias EmailSignupData = SignupOtpData
