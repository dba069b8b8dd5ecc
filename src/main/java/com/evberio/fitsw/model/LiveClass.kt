package com.evberio.fitsw.model

/**
 * A trainer's live class (LiveClassFragment): when, how long, how many places, what to bring and the prices.
 * signed_up tells whether the reader has a place; participants counts the places taken.
 */
data class LiveClass(
    var id: Int?,
    var title: String?,
    var description: String?,
    var date: String?,
    var time: String?,
    var duration: String?,
    var slots: Int?,
    var participants: Int?,
    var type: String?,
    var equipment: String?,
    var is_public: Int?,
    var client_price: String?,
    var public_price: String?,
    var signed_up: Boolean?
)
