/*
 * Groups the optional first-login and generic-program-automation parts of onboarding into one
 * Parcelable. Each part is written as a presence marker and then, when present, its own parcel
 * data. The Parcel constructor reads the markers back in the same order.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable

data class OnboardingData(
    var first_login: FirstLogin?,
    var generic_program_automation: GenericProgramAutomation?
): Parcelable {
    /**
     * When first_login was null, only its 0 marker is read before the generic_program_automation
     * marker.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) FirstLogin.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) GenericProgramAutomation.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (first_login != null) { parcel.writeInt(1); first_login!!.writeToParcel(parcel, 0) } else { parcel.writeInt(0) }
        if (generic_program_automation != null) { parcel.writeInt(1); generic_program_automation!!.writeToParcel(parcel, 0) } else { parcel.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnboardingData> {
        override fun createFromParcel(parcel: Parcel): OnboardingData {
            return OnboardingData(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingData?> {
            return arrayOfNulls(size)
        }
    }
}
