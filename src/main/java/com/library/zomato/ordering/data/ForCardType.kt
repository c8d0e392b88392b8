package com.library.zomato.ordering.data

/** The card layout of a menu rail: the server sends the name in lower case ("for_type_v2"). */
enum class ForCardType {
    FOR_TYPE_V1,
    FOR_TYPE_V2
}
