package com.library.zomato.jumbo2

/** Marks a part of the app that takes part in tracking (it is handed tracking hooks by type). */
interface JumboEventListener
