/*
 * Bundles the user preferences, onboarding data, custom app data and trainer data into one
 * Parcelable. Each part may be null. writeToParcel puts an int marker before each part and hands
 * non-null parts to their own writeToParcel. The Parcel constructor reads the same markers in the
 * same order and passes the parcel on to each type's CREATOR, so every nested type must read back
 * exactly what it wrote.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable
import com.evberio.fitsw.model.revamped.user.UserPreferences

data class InitData(
    var user: UserPreferences?,
    var onboarding: OnboardingData?,
    var custom_app_data: CustomAppData?,
    var trainer_data: TrainerData?
): Parcelable {
    /**
     * A non-zero marker means the nested object's fields follow and its CREATOR consumes them.
     * Zero means null and nothing more is read for that slot.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) UserPreferences.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) OnboardingData.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) CustomAppData.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) TrainerData.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order user, onboarding, custom_app_data, trainer_data must stay identical to
        // the read order above, or later slots would read another type's bytes.
        if (user != null) { parcel.writeInt(1); user!!.writeToParcel(parcel, 0) } else { parcel.writeInt(0) }
        if (onboarding != null) { parcel.writeInt(1); onboarding!!.writeToParcel(parcel, 0) } else { parcel.writeInt(0) }
        if (custom_app_data != null) { parcel.writeInt(1); custom_app_data!!.writeToParcel(parcel, 0) } else { parcel.writeInt(0) }
        if (trainer_data != null) { parcel.writeInt(1); trainer_data!!.writeToParcel(parcel, 0) } else { parcel.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InitData> {
        override fun createFromParcel(parcel: Parcel): InitData {
            return InitData(parcel)
        }

        override fun newArray(size: Int): Array<InitData?> {
            return arrayOfNulls(size)
        }
    }
}
