package com.library.zomato.ordering.menucart.tracking

/** The kind of menu snackbar message: a pro (membership) offer, a freebie, or a sticky bottom message. */
enum class MessageType {
    TYPE_PRO,
    TYPE_FREEBIE,
    TYPE_BOTTOM_STICKY
}
