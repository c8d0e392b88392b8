package com.zomato.ui.lib.data

/** Snippet data drawn inside a styled container (see [ContainerStyleData]). */
interface SnippetStyleData : ContainerStyleData
