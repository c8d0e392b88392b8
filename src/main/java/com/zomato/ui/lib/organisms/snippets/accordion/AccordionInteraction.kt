/*
 * Callback through which a host receives a clicked accordion snippet's data.
 */
package com.zomato.ui.lib.organisms.snippets.accordion

interface AccordionInteraction {
    fun onAccordionSnippetClicked(data :AccordionSnippetType6Data)
}
