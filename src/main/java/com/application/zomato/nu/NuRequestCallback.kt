package com.application.zomato.nu

/** Told how a queued multipart request of the home screen went. */
interface NuRequestCallback
