/*
 * Carries one activity record whose fields are all nullable and flattens it into an Android
 * Parcel. writeToParcel and Creator.createFromParcel must handle the same six values in the same
 * order: id, user_id_number, duration, date, type, segments. Strings are written directly, while
 * each nullable number is written as an int flag of 1 or 0, followed by the value only when it is
 * present.
 */
package com.evberio.fitsw.model.revamped.wearables

import android.os.Parcel
import android.os.Parcelable

data class ActivityData(var id: String?,var user_id_number: String?,var duration: Double?,var date: String?,var type: Int?,var segments: Int?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    companion object{
        @JvmField val CREATOR: Parcelable.Creator<ActivityData> = ActivityData.Creator()
    }

    class Creator : Parcelable.Creator<ActivityData> {
        // Nullable numbers are preceded by a presence flag
        override fun createFromParcel(parcel: Parcel): ActivityData {
            return ActivityData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<ActivityData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(user_id_number)
        // For example, a duration of 2.5 writes the int 1 followed by 2.5, while a null duration
        // writes a lone 0 and no double.
        if (duration != null) {
            parcel.writeInt(1)
            parcel.writeDouble(duration!!)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(date)
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }else{
            parcel.writeInt(0)
        }
        if (segments != null) {
            parcel.writeInt(1)
            parcel.writeInt(segments!!)
        }else{
            parcel.writeInt(0)
        }
    }

}
