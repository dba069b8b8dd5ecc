/*
 * Carries a permission record across Android Parcels: writeToParcel writes four strings then the
 * nullable int, and CREATOR rebuilds an instance by reading them back in the same order, so the
 * two sides must change together.
 */
package com.evberio.fitsw.model.revamped.user

import android.os.Parcel
import android.os.Parcelable

data class Permission (
    var id          : String?,
    var type        : String?,
    var name        : String?,
    var description : String?,
    var value       : Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Permission> = object : Parcelable.Creator<Permission> {
            override fun createFromParcel(parcel: Parcel): Permission {
                // Kotlin evaluates arguments left to right, so these reads line up with the
                // writes; for the int, a flag of 1 followed by 7 gives value 7, while a lone 0
                // gives null without reading a second int.
                return Permission(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }
            override fun newArray(size: Int): Array<Permission?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(description)
        // Presence flag followed by the value, or a single 0 when absent
        val value = this.value
        if (value != null) {
            parcel.writeInt(1)
            parcel.writeInt(value)
        } else {
            parcel.writeInt(0)
        }
    }
}
