package com.application.zomato.genericHeaderFragmentComponents.interfaces

import java.io.Serializable

/**
 * What a sub tab's generic header page is opened with; it travels in the page's arguments, so it
 * is Serializable. GenericFragmentConfig (the API the page loads) is one.
 */
interface SubTabConfig : Serializable
