package com.library.zomato.ordering.location.search

/** Where the picked location goes: EXTERNAL hands it back to the screen that opened the search. */
enum class ResultType {
    EXTERNAL
}
