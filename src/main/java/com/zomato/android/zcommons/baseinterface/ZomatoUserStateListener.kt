package com.zomato.android.zcommons.baseinterface

/** Hears changes of the user's login state (see [ZomatoUserStateProvider]). */
interface ZomatoUserStateListener : UserLoggedInCallback
