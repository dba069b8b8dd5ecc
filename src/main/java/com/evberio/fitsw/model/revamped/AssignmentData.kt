/*
 * Parcels an assignment id together with an optional nested Program. A presence flag goes before
 * each one, so the Creator can restore nulls while reading in the same order.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable

data class AssignmentData(var assignment_id: Int?, var program_data: Program?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (assignment_id!= null) {parcel.writeInt(1); assignment_id!!} else {0}  )
        if (program_data!= null) {
            parcel.writeInt(1)
            // The Program's own record follows its 1 flag inline, and the reader hands the parcel
            // straight to Program.CREATOR at that point.
            program_data!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssignmentData> = Creator()
    }

    class Creator : Parcelable.Creator<AssignmentData> {
        override fun createFromParcel(`in`: Parcel) =
                AssignmentData(
                        if (`in`.readInt()!= 0) `in`.readInt() else null,
                        if (`in`.readInt()!= 0) Program.CREATOR.createFromParcel(`in`) else null
                )

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<AssignmentData?> {
            return arrayOfNulls(size)
        }
    }

}
