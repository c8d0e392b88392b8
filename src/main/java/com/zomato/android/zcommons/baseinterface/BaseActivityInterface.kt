package com.zomato.android.zcommons.baseinterface

/** A screen of the app built on [BaseCommonsActivity]. */
interface BaseActivityInterface
