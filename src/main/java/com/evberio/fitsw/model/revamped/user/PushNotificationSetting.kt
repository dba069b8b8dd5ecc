/*
 * Carries a push-notification setting across Android Parcels: writeToParcel writes four strings
 * then the nullable allow_emit int, and CREATOR rebuilds an instance by reading them back in the
 * same order, so both sides must stay in step.
 */
package com.evberio.fitsw.model.revamped.user

import android.os.Parcel
import android.os.Parcelable

data class PushNotificationSetting (
    var id          : String?,
    var name        : String?,
    var type        : String?,
    var description : String?,
    var allow_emit  : Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationSetting> = object : Parcelable.Creator<PushNotificationSetting> {
            override fun createFromParcel(parcel: Parcel): PushNotificationSetting {
                // Reads follow the write order id, name, type, description, which puts name before
                // type, the reverse of Permission's layout. A leading flag of 0 gives a null
                // allow_emit, and any other flag is followed by the stored int.
                return PushNotificationSetting(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }
            override fun newArray(size: Int): Array<PushNotificationSetting?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(description)
        // Presence flag followed by the value, or a single 0 when absent
        val allowEmit = this.allow_emit
        if (allowEmit != null) {
            parcel.writeInt(1)
            parcel.writeInt(allowEmit)
        } else {
            parcel.writeInt(0)
        }
    }
}
