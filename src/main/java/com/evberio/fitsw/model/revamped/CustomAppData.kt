/*
 * Holds three optional display strings and copies them through an Android Parcel in a fixed order.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable

data class CustomAppData(
    var backgroundColor: String?,
    var textColor: String?,
    var logo: String?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundColor)
        parcel.writeString(textColor)
        parcel.writeString(logo)
    }

    companion object CREATOR : Parcelable.Creator<CustomAppData> {
        override fun createFromParcel(parcel: Parcel): CustomAppData {
            // Reads the strings in the same order writeToParcel wrote them; writeString records
            // null by itself, so no presence flags are needed.
            return CustomAppData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CustomAppData?> {
            return arrayOfNulls(size)
        }
    }
}
