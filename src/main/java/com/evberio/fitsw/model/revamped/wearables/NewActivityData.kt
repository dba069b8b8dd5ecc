/*
 * Carries an activity entry whose duration, date and type are required, with only segments
 * nullable. It writes to an Android Parcel in the order duration, date, activity_type, segments,
 * and Creator reads back in that same order.
 */
package com.evberio.fitsw.model.revamped.wearables

import android.os.Parcel
import android.os.Parcelable

data class NewActivityData(var duration: Double, var date: String,var activity_type: Int,var segments: Int?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    companion object{
        @JvmField val CREATOR: Parcelable.Creator<NewActivityData> = NewActivityData.Creator()
    }

    class Creator : Parcelable.Creator<NewActivityData> {
        override fun createFromParcel(parcel: Parcel): NewActivityData {
            return NewActivityData(
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<NewActivityData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(duration)
        parcel.writeString(date)
        parcel.writeInt(activity_type)
        // Only segments needs the 1/0 presence flag, because the other numbers are non-null types.
        if (segments != null) {
            parcel.writeInt(1)
            parcel.writeInt(segments!!)
        }else{
            parcel.writeInt(0)
        }
    }

}
