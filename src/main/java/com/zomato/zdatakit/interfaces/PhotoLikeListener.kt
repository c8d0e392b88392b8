package com.zomato.zdatakit.interfaces

/** Hears likes of a photo. */
interface PhotoLikeListener
