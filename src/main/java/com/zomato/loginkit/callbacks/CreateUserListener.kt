package com.zomato.loginkit.callbacks

/** Optional listener a create-user request carries. */
interface CreateUserListener
