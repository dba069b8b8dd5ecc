/*
 * Holds a mutable list of pictures with nullable short and long date labels.
 */
package com.evberio.fitsw.model.pictures

data class DatedPicturesList(var shortDate: String?,
                             var longDate: String?,
                             var pictures:MutableList<Picture>)
