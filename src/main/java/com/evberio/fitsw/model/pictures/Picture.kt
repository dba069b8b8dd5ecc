/*
 * Mutable picture record with URL, id, name, numeric type, text type, and raw and sanitized
 * captions, all nullable.
 */
package com.evberio.fitsw.model.pictures

data class Picture (
    var url: String?,
    var pictureID: String?,
    var pictureName: String?,
    var type: Int?,
    var otherType: String?,
    var caption: String?,
    var sanitizedCaption: String?
)
