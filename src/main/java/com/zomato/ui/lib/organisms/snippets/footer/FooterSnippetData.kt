package com.zomato.ui.lib.organisms.snippets.footer

/** The data of a page's footer snippet, whichever footer type it is. */
interface FooterSnippetData
