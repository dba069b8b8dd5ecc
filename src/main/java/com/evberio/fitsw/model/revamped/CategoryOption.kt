/*
 * Parcels one option of a category, writing a presence flag before each nullable id. The companion
 * object also supplies a synthetic "Any" entry.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable

data class CategoryOption(var id: Int?,
                          var name: String?, var category_id: Int?, var user_id_number: String?) : Parcelable {

    /**
     * Returns the bare name, or an empty string when the name is null, so any textual display of
     * an option shows only its name.
     */
    override fun toString(): String {
        return if (name == null) "" else name!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (id!= null) {parcel.writeInt(1); id!!} else {0}  )
        parcel.writeString(name)
        // Uses the same flag-then-value scheme as id: a null category_id writes only 0.
        parcel.writeInt(if (category_id!= null) {parcel.writeInt(1); category_id!!} else {0}  )
        parcel.writeString(user_id_number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryOption> = Creator()
        /**
         * Builds an entry with id -1 and the category name prefixed by "Any ", so Colour gives
         * "Any Colour"; the given category and user ids are kept.
         */
        @JvmStatic
        fun getAnyOption(catName: String?, catId:Int?, userId:String?) = CategoryOption(-1, "Any " + catName, catId, userId)
    }

    class Creator : Parcelable.Creator<CategoryOption> {
        override fun createFromParcel(`in`: Parcel) =
                CategoryOption(
                        if (`in`.readInt()!= 0) `in`.readInt() else null,
                        `in`.readString(),
                        if (`in`.readInt()!= 0) `in`.readInt() else null,
                        `in`.readString())

        override fun newArray(size: Int): Array<CategoryOption?> {
            return arrayOfNulls(size)
        }
    }
}
