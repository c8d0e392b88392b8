package com.zomato.library.editiontsp.misc.interfaces

/**
 * The host of an edition failure page. The page keeps its host as this type while attached and
 * lets it go when detached.
 */
interface FailureListener
