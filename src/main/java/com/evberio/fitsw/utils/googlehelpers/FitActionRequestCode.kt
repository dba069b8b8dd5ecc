package com.evberio.fitsw.utils.googlehelpers

/**
 * What a Google Fit read is for; its ordinal is the request code when Fit permissions are asked
 * for.
 */
enum class FitActionRequestCode {
    GET_ACTIVITY_DATA,
    GET_BODY_FAT_PERCENT_DATA,
    GET_CALORIES_DATA,
    GET_HEART_RATE_DATA,
    GET_HEIGHT_DATA,
    GET_STEP_DATA,
    GET_WEIGHT_DATA
}
