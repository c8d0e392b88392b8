package com.zomato.ui.atomiclib.data.interfaces

/** Action data whose call sends [postBody] (a JSON object); callers may merge keys into it. */
interface PostBodyHolder {
    var postBody: String?
}
