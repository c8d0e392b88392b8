package com.zomato.android.zcommons.baseClasses

/** The contract of a base activity towards the pages it hosts. */
interface BaseActivityCallbacks
