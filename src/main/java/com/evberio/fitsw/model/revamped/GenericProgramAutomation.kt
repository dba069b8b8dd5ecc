/*
 * Holds an optional show value and an optional list of Category items, and copies both through an
 * Android Parcel, with the list written as a flag, a count and then each item inline.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable

data class GenericProgramAutomation(
    var show: Int?,
    var categories: List<Category>?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if(show != null) {
            parcel.writeInt(1)
            parcel.writeInt(show!!)
        } else parcel.writeInt(0)

        // Null and empty lists stay distinct: null writes only 0, while an empty list writes 1
        // then a size of 0.
        if(categories!= null) {
            parcel.writeInt(1)
            parcel.writeInt(categories!!.size)
            // Items carry no separate marker, so Category's creator must read back exactly what
            // its writeToParcel writes, or later items shift.
            categories!!.forEach { it.writeToParcel(parcel, 0) }
        } else parcel.writeInt(0)


    }

    companion object CREATOR : Parcelable.Creator<GenericProgramAutomation> {
        override fun createFromParcel(parcel: Parcel): GenericProgramAutomation {

            val show = if (parcel.readInt() != 0) parcel.readInt() else null

            val categories = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The stored size sets the capacity and the number of items read; two stored items
                // give two calls to the Category creator.
                val list = ArrayList<Category>(size)
                (0 until size).forEach { _ ->
                    list.add(Category.CREATOR.createFromParcel(parcel))
                }
                list
            } else null

            return GenericProgramAutomation(show, categories)
        }

        override fun newArray(size: Int): Array<GenericProgramAutomation?> {
            return arrayOfNulls(size)
        }
    }
}
