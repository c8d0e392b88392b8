package com.zomato.ui.lib.organisms.snippets.accordion.type9

import java.io.Serializable

/** Part of a snippet's server data; no snippet code reads its fields yet. */
class AccordionSnippetDataMiddleSectionType9 : Serializable
