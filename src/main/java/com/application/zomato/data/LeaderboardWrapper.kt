package com.application.zomato.data

import java.io.Serializable

/** The leaderboard response, cached whole under "leaderboard_wrapper". */
class LeaderboardWrapper : Serializable
