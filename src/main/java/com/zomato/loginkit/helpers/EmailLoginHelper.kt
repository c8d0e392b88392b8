package com.zomato.loginkit.helpers

/** The email a login was asked for, set on the login details the server answers with. */
class EmailLoginHelper(val email: String)
