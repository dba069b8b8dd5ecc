/*
 * Carries one health measurement, with units and a nullable value, through an Android Parcel.
 * writeToParcel and Creator.createFromParcel keep the fixed order id, user_id_number, units,
 * value, date. A change on one side must be mirrored on the other, or later fields are read from
 * the wrong positions.
 */
package com.evberio.fitsw.model.revamped.wearables

import android.os.Parcel
import android.os.Parcelable

data class HealthData(var id: String?,var user_id_number: String?,var units: String?,var value: Double?,var date: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        @JvmField val CREATOR: Parcelable.Creator<HealthData> = HealthData.Creator()
    }

    class Creator : Parcelable.Creator<HealthData> {
        override fun createFromParcel(parcel: Parcel): HealthData {
            return HealthData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HealthData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(user_id_number)
        parcel.writeString(units)
        // The flag lets a null value survive the round trip, because a bare double has no null
        // form, and the reader checks the flag before it reads a double.
        if (value != null) {
            parcel.writeInt(1)
            parcel.writeDouble(value!!)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(date)
    }

}
