/*
 * Carries a step count with its date and two string identifiers, all nullable, through an Android
 * Parcel. The count goes first, as an int flag and then the value, followed by date, client_id and
 * step_id, and the reader in Creator must keep this order.
 */
package com.evberio.fitsw.model.revamped.wearables

import android.os.Parcel
import android.os.Parcelable

data class StepData(var value: Int?,var date: String?,var client_id: String?,var step_id: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    companion object{
        @JvmField val CREATOR: Parcelable.Creator<StepData> = StepData.Creator()
    }

    class Creator : Parcelable.Creator<StepData> {
        override fun createFromParcel(parcel: Parcel): StepData {
            return StepData(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StepData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null count writes only 0, so the reader skips straight to the date string.
        if (value != null) {
            parcel.writeInt(1)
            parcel.writeInt(value!!)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(date)
        parcel.writeString(client_id)
        parcel.writeString(step_id)
    }

}
