package com.zomato.edition.faq.views

/**
 * The interaction given to the list helper that builds the items of the card FAQ page. The FAQ
 * items only expand and collapse in place, so they report nothing to their host.
 */
class EditionFaqListener
