package com.zomato.ui.lib.organisms.snippets.scratchcard

import java.io.Serializable

/** The scratch card shown once scratching succeeded; no page code reads its fields yet. */
class ScratchSnippetData : Serializable
