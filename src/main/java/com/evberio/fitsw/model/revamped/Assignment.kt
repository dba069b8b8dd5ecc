/*
 * Carries one assignment across Android Parcels by writing its fields in a fixed order, and the
 * nested Creator rebuilds them in that same order. Each nullable Int goes out as a presence flag
 * followed by its value, while strings are written directly. This means writeToParcel and
 * createFromParcel must always be changed together.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable

data class Assignment(var id: Int?,
                      var program_id: Int?,
                      var assigned_user_id_number: String?,
                      var owner_user_id_number: String?,
                      var start_date: String?,
                      var end_date: String?,
                      var programName: String?,
                      var assigned_user_id: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The inner writeInt(1) runs before the outer call, so id 42 writes 1 then 42, while a
        // null id writes a lone 0.
        parcel.writeInt(if (id!= null) {parcel.writeInt(1); id!!} else {0}  )
        parcel.writeInt(if (program_id!= null) {parcel.writeInt(1); program_id!!} else {0}  )
        parcel.writeString(assigned_user_id_number)
        parcel.writeString(owner_user_id_number)
        parcel.writeString(start_date)
        parcel.writeString(end_date)
        parcel.writeString(programName)
        parcel.writeString(assigned_user_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where the Parcelable machinery looks it
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Assignment> = Creator()
    }

    class Creator : Parcelable.Creator<Assignment> {
        /**
         * Reads must mirror writeToParcel's order; each nullable Int reads its flag first and
         * reads a value only when that flag is non-zero.
         */
        override fun createFromParcel(`in`: Parcel) =
                Assignment(
                        if (`in`.readInt()!= 0) `in`.readInt() else null,
                        if (`in`.readInt()!= 0) `in`.readInt() else null,
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString())

        override fun newArray(size: Int): Array<Assignment?> {
            return arrayOfNulls(size)
        }
    }


}
