/*
 * A plain holder for a category level's fields, with no parcel support.
 */
package com.evberio.fitsw.model

data class MetricCategoryLevel(
    var name: String?,
    var avg: String?,
    var level: String?,
    var hex_color: String?,
    var value: Int?
)
