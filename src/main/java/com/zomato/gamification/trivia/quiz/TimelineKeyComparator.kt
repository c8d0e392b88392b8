package com.zomato.gamification.trivia.quiz

/**
 * Orders the keys of a game's event timeline, the second at which each event starts, written as
 * text ("0", "15", "120"). Keys are compared by their number, latest second first, so a map sorted
 * with it runs from the last event back to the first; "120" and "0120" are the same key. Keys
 * that are not numbers come after the numeric ones, in reverse text order.
 */
class TimelineKeyComparator<T> : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        val firstText = first?.toString()
        val secondText = second?.toString()
        val firstSecond = firstText?.trim()?.toLongOrNull()
        val secondSecond = secondText?.trim()?.toLongOrNull()
        return when {
            firstSecond != null && secondSecond != null -> secondSecond.compareTo(firstSecond)
            firstSecond != null -> -1
            secondSecond != null -> 1
            else -> (secondText ?: "").compareTo(firstText ?: "")
        }
    }
}
