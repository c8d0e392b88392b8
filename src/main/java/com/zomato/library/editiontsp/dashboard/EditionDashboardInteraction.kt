package com.zomato.library.editiontsp.dashboard

/**
 * The interaction given to the list helper that builds the dashboard's items. The dashboard's
 * snippets take their taps through the page's own click paths, so they report nothing to it.
 */
class EditionDashboardInteraction
