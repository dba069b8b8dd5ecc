/*
 * Carries a non-null value and date through an Android Parcel as a double followed by a string.
 * There are no presence flags, because neither field can be null, and Creator.createFromParcel
 * reads the two values back in the same order.
 */
package com.evberio.fitsw.model.revamped.wearables

import android.os.Parcel
import android.os.Parcelable

data class NewHealthData(var value: Double,var date: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        @JvmField val CREATOR: Parcelable.Creator<NewHealthData> = NewHealthData.Creator()
    }

    class Creator : Parcelable.Creator<NewHealthData> {
        override fun createFromParcel(parcel: Parcel): NewHealthData {
            return NewHealthData(parcel.readDouble(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NewHealthData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(value)
        parcel.writeString(date)
    }

}
