package com.library.zomato.ordering.menucart.helpers

/**
 * The menu page's interaction handler; the host screen hands it to child pages through its class
 * lookup.
 */
interface MenuInteractionHelper
