/*
 * Parcels a tag's id and name as two strings, which the Parcel constructor reads back in the same
 * order.
 */
package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcel
import android.os.Parcelable

data class RecipeTag(
    var id: String?, // String representing the tag ID, Nullable
    var name: String? // String representing the tag name, Nullable
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Recipe writes tags through this method directly and reads them back through the Parcel
     * constructor, so both must keep the order id, then name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipeTag> {
        override fun createFromParcel(parcel: Parcel): RecipeTag {
            return RecipeTag(parcel)
        }

        override fun newArray(size: Int): Array<RecipeTag?> {
            return arrayOfNulls(size)
        }
    }

}
