package com.zomato.ui.atomiclib.data.interfaces

/** Marks data of the KYC form snippets, which the form list spaces alike. */
interface EditionKycSpacingProvider
