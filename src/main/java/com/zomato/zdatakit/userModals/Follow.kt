package com.zomato.zdatakit.userModals

import java.io.Serializable

/** A user in a follow or tagged-users list. */
open class Follow : UserCompact(), Serializable
