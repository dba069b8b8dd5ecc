/*
 * Carries a step count and a step_id, both non-null, through an Android Parcel as an int followed
 * by a string.
 */
package com.evberio.fitsw.model.revamped.wearables

import android.os.Parcel
import android.os.Parcelable

data class UpdateStepData(var value: Int,var step_id: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        @JvmField val CREATOR: Parcelable.Creator<UpdateStepData> = UpdateStepData.Creator()
    }

    class Creator : Parcelable.Creator<UpdateStepData> {
        override fun createFromParcel(parcel: Parcel): UpdateStepData {
            // The !! turns a null step_id in the parcel into a NullPointerException instead of
            // producing an object with a null identifier.
            return UpdateStepData(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UpdateStepData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
        parcel.writeString(step_id)
    }

}
