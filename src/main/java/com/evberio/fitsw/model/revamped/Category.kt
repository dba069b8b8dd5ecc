/*
 * Parcels a category together with its optional list of CategoryOption entries. The list is
 * flattened into a presence flag, an element count and each option's own record. The Creator reads
 * these back in the same order to rebuild an ArrayList.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable

data class Category(var id: Int?,
                    var name: String?,
                    var user_id_number: String?,
                    var options: List<CategoryOption>?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeInt(if (id!= null) {parcel.writeInt(1); id!!} else {0}  )
        parcel.writeString(name)
        parcel.writeString(user_id_number)
        // A non-null list writes 1 and then its size: two options give 1, 2 followed by two option
        // records. An empty list gives 1, 0, and a null list gives only 0.
        parcel.writeInt(if (options!= null) {
            parcel.writeInt(1);
            options!!.size
        } else {
            0
        }  )
        if (options!= null){
            for (o in options!!) {
                o.writeToParcel(parcel, 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }

    class Creator : Parcelable.Creator<Category> {
        override fun createFromParcel(`in`: Parcel) =
                Category(
                        if (`in`.readInt()!= 0) `in`.readInt() else null,
                        `in`.readString(),
                        `in`.readString(),
                        if (`in`.readInt()!= 0) {
                        // The count is read only after a flag of 1, matching the writer, which
                        // emits the size just for non-null lists.
                        val size = `in`.readInt()
                        val result = ArrayList<CategoryOption>(size)
                        var additional_size = size
                        // Counts down from the size, reading one CategoryOption record per pass,
                        // so the records must sit right after the count.
                        while (additional_size!=0) {
                            result.add(CategoryOption.CREATOR.createFromParcel(`in`))
                            additional_size--
                        }
                        result
                    } else null)

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

}
