package com.calvizo.calvizoCommonsKit.base.data

/**
 * Marks the data of a crystal-page snippet widget.
 */
interface CrystalSnippetItemsData
