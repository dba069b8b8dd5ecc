/*
 * Carries the help-center strings (welcome, youtube_id, help, faq) and an optional showOnboarding
 * number between Android components as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so a field added or reordered in one must be
 * matched in the other.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable

data class HelpCenterLinks(
    var welcome: String?,
    var youtube_id: String?,
    var help: String?,
    var faq: String?,
    var showOnboarding: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(welcome)
        parcel.writeString(youtube_id)
        parcel.writeString(help)
        parcel.writeString(faq)
        // A null showOnboarding is written as a single 0, and a present value as 1 followed by the
        // value, so 5 becomes 1 then 5.
        if (showOnboarding != null) { parcel.writeInt(1); parcel.writeInt(showOnboarding!!) } else { parcel.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HelpCenterLinks> {
        override fun createFromParcel(parcel: Parcel): HelpCenterLinks {
            return HelpCenterLinks(parcel)
        }

        override fun newArray(size: Int): Array<HelpCenterLinks?> {
            return arrayOfNulls(size)
        }
    }
}
