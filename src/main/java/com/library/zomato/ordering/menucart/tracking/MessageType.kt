package com.library.zomato.ordering.menucart.tracking

/**
 * The kind of menu snackbar message: a pro (membership) offer, a freebie, a sticky bottom message,
 * another offer, the minimum order not reached, or an ordering limit broken.
 */
enum class MessageType {
    TYPE_PRO,
    TYPE_FREEBIE,
    TYPE_BOTTOM_STICKY,
    TYPE_OFFER,
    TYPE_MOV,
    TYPE_LIMIT
}
