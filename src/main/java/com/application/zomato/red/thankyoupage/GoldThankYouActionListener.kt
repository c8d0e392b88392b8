package com.application.zomato.red.thankyoupage

/** Handles the actions of the Gold thank-you page's rows. */
interface GoldThankYouActionListener
