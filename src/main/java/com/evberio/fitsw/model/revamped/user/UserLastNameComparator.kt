/*
 * Orders users by the second word of their uppercased user_name, so one-word names count as empty
 * and sort first.
 */
package com.evberio.fitsw.model.revamped.user

import java.util.Locale

class UserLastNameComparator : Comparator<ExternalUser> {
    override fun compare(p0: ExternalUser?, p1: ExternalUser?): Int {
        val user1 = p0?.user_name?.uppercase(Locale.getDefault())
        val user2 = p1?.user_name?.uppercase(Locale.getDefault())
        // Second word of each name, or empty when the name has no second word
        val first = try {
            user1 ?: throw Exception()
            // For "ANN" index 1 throws and gives "", which sorts before "LEE" from "ANN LEE".
            user1.split(" ").filter { it.isNotBlank() }[1]
        } catch (e: Exception) {
            ""
        }
        val second = try {
            user2 ?: throw Exception()
            user2.split(" ").filter { it.isNotBlank() }[1]
        } catch (e: Exception) {
            ""
        }
        // Equal second words give 0, because the first word is never used to break the tie.
        return first.compareTo(second)
    }
}
