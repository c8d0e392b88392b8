package com.library.zomato.ordering.menucart.repo

/**
 * Holds the menu page's filters; the host screen hands it to child pages through its class lookup.
 */
interface MenuFilterRepository
