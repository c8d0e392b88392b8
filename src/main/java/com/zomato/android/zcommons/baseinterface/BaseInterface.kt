package com.zomato.android.zcommons.baseinterface

/** Marks a host activity of the app's screens; pages check for it before asking the host to show messages or open links. */
interface BaseInterface
