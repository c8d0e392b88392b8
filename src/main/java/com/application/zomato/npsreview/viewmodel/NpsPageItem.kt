package com.application.zomato.npsreview.viewmodel

import java.io.Serializable

/**
 * How far one question of a survey page is answered: [numberOfValidSelections] picked out of the
 * [maximumSelection] asked for (-1: any number, 0: at least one). The page's footer button is
 * enabled once every question with a maximum is fully answered and at least one is answered.
 * [position] is the question's place on the page.
 */
data class NpsPageItem(
    val numberOfValidSelections: Int,
    val maximumSelection: Int,
    val position: Int
) : Serializable
