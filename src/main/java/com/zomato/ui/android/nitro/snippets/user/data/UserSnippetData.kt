package com.zomato.ui.android.nitro.snippets.user.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A row showing a user (name, picture, stats); [user] is the user shown. */
open class UserSnippetData(val user: Any?) : UniversalRvData
