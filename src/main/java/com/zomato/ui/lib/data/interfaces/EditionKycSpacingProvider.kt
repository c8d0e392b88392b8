package com.zomato.ui.lib.data.interfaces

/** Extra data attached to a snippet that tells the spacing around it. */
interface EditionKycSpacingProvider
