/*
 * Holds one leaderboard entry's display values, each mutable and nullable.
 */
package com.evberio.fitsw.model

data class LeaderboardData(
        var user_name : String?,
        var profile_pic : String?,
        var avg : String?,
        var level : String?,
        var value : Double?,
        var hex_color : String?
)
