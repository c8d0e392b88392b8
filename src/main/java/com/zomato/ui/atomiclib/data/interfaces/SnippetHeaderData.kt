package com.zomato.ui.atomiclib.data.interfaces

/** Marks the data of a header snippet, which the list spaces as the top of its section. */
interface SnippetHeaderData
