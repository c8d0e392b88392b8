package com.zomato.zimageloader

/** Marks a class that takes part in the image loader's callbacks. */
interface ImageLoaderCallback
