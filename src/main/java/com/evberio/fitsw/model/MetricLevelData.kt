/*
 * Groups an overall level, a list of per-category levels and a profile picture string, all
 * nullable and mutable.
 */
package com.evberio.fitsw.model

data class MetricLevelData(
    var overall: MetricCategoryLevel?,
    var categories: List<MetricCategoryLevel>?,
    var profile_pic: String?
)
