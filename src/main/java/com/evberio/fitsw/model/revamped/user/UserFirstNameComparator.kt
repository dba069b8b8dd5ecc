/*
 * Orders users by the first word of their uppercased user_name; a missing user or name counts as
 * an empty string, which sorts before any non-empty name.
 */
package com.evberio.fitsw.model.revamped.user

import java.util.Locale

class UserFirstNameComparator : Comparator<ExternalUser> {
    override fun compare(p0: ExternalUser?, p1: ExternalUser?): Int {
        // Uppercasing with the default locale makes the comparison ignore case.
        val user1 = p0?.user_name?.uppercase(Locale.getDefault())
        val user2 = p1?.user_name?.uppercase(Locale.getDefault())
        // First word of each name, or the whole name when no word can be taken
        val first = try {
            user1 ?: throw Exception()
            // The filter drops empty pieces left by repeated spaces; for an all-blank name the
            // list is empty, so indexing throws and the whole name is used.
            user1.split(" ").filter { it.isNotBlank() }[0]
        } catch (e: Exception) {
            user1.orEmpty()
        }
        val second = try {
            user2 ?: throw Exception()
            user2.split(" ").filter { it.isNotBlank() }[0]
        } catch (e: Exception) {
            user2.orEmpty()
        }
        return first.compareTo(second)
    }
}
