/*
 * Holds the outcome of onboarding: a status string, optional assignment data and an optional list
 * of programs, all carried through a Parcel. Two helper methods turn the status string into yes/no
 * checks for the auto-assigned and selection-required outcomes. The Parcel constructor mirrors
 * writeToParcel: status first, then a marker for the assignment, then a marker, count and items
 * for the program list.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable

data class OnboardingResult(
    var status: String?,
    var assignment_data: AssignmentData?,
    var programs: List<Program>?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) AssignmentData.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) mutableListOf<Program>().apply {
            // The count written ahead of the items decides how many Program entries are read. An
            // empty list is written as 1 then 0 and reads back empty, while a null list reads back
            // as null.
            repeat(parcel.readInt()) {
                add(Program.CREATOR.createFromParcel(parcel))
            }
        } else null
    )

    /**
     * Exact, case-sensitive comparison: a null status or any other string makes both this and
     * isProgramsList return false.
     */
    fun isAutoAssigned(): Boolean {
        return status == "auto_assigned_program"
    }

    fun isProgramsList(): Boolean {
        return status == "requires_selection"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        if (assignment_data != null) {
            parcel.writeInt(1)
            assignment_data!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Two programs, for example, are written as 1, 2, then each program's own data in list
        // order.
        if (programs != null) {
            parcel.writeInt(1)
            parcel.writeInt(programs!!.size)
            programs!!.forEach { program ->
                program.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnboardingResult> {
        override fun createFromParcel(parcel: Parcel): OnboardingResult {
            return OnboardingResult(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingResult?> {
            return arrayOfNulls(size)
        }
    }
}
