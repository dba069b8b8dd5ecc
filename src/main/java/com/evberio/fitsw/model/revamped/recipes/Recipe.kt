/*
 * Parcels a recipe as seven strings, then the tag and macro lists, then youtube_id. Both lists use
 * a presence int followed by a count. Each element is written inline by its own writeToParcel with
 * no class information, so the reader builds RecipeTag and Macro directly from the parcel. Writer
 * and reader must list the fields in the same order, because nothing in the stream names them.
 */
package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcel
import android.os.Parcelable

data class Recipe(
    var id: String?,
    var name: String?,
    var ingredients: String?,
    var add_ins: String?,
    var directions: String?,
    var link: String?,
    var image: String?,
    var tags: List<RecipeTag>?,
    var macros: List<Macro>?,
    var youtube_id: String?
) : Parcelable {
    /**
     * Mirrors writeToParcel field by field. A 0 flag before a list gives null and reads no count.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            parcel.let {
                val elements = 0 until it.readInt()
                val list: MutableList<RecipeTag> = ArrayList(elements.count())
                // This relies on RecipeTag(parcel) consuming exactly the two strings that
                // RecipeTag.writeToParcel wrote.
                for (i in elements) list.add(RecipeTag(parcel))
                list
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            parcel.let {
                val elements = 0 until it.readInt()
                val list: MutableList<Macro> = ArrayList(elements.count())
                for (i in elements) list.add(Macro(parcel))
                list
            }
        } else {
            null
        },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(ingredients)
        parcel.writeString(add_ins)
        parcel.writeString(directions)
        parcel.writeString(link)
        parcel.writeString(image)
        // Example: tags with two entries write 1, 2, then the id and name of each tag; null tags
        // write only 0.
        tags.let {
            if (it != null) {
                parcel.writeInt(1)
                it.let { p ->
                    parcel.writeInt(p.size)
                    p.forEach { p -> p.writeToParcel(parcel, 0) }
                }
            } else parcel.writeInt(0)
        }
        macros.let {
            if (it != null) {
                parcel.writeInt(1)
                it.let { p ->
                    parcel.writeInt(p.size)
                    p.forEach { p -> p.writeToParcel(parcel, 0) }
                }
            } else parcel.writeInt(0)
        }
        // youtube_id comes last, so it is read after both lists have been fully consumed.
        parcel.writeString(youtube_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Recipe> {
        override fun createFromParcel(parcel: Parcel): Recipe {
            return Recipe(parcel)
        }

        override fun newArray(size: Int): Array<Recipe?> {
            return arrayOfNulls(size)
        }
    }

}
