package com.zomato.android.zcommons.baseinterface

/** The registry of login observers, [UserLoggedInObservable]. */
typealias LoginStateNotifier = UserLoggedInObservable
