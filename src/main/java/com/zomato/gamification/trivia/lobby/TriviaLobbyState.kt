package com.zomato.gamification.trivia.lobby

/** Where a lobby stands; a new lobby waits for its game to start. */
enum class TriviaLobbyState {
    WAITING
}
