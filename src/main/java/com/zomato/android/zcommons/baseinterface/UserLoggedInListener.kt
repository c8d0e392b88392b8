package com.zomato.android.zcommons.baseinterface

/** Hears that the user has just logged in (see [UserLoggedInObservable]). */
interface UserLoggedInListener : UserLoggedInCallback
