package com.evberio.fitsw.model.revamped

/**
 * Envelope of every api/ reply: success is "1" when the call worked, message says why it did not,
 * data holds the result.
 */
data class ApiResponse<T>(
    var success: String?,
    var message: String?,
    var data: T?,
    var error: String?
)
