package com.zomato.ui.lib.organisms.snippets.imagetext.v2type19

/**
 * Interaction of [ZV2ImageTextSnippetType19]: the page that hosts the snippet passes it in, and
 * the snippet keeps it for the callbacks of its clickable parts.
 */
interface EditionKycTitleObserver
