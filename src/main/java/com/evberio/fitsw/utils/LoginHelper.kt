/*
 * Handles login-time bookkeeping: it stores a refresh-token expiry two months ahead, copies the
 * user's new-message flag into PrefManager as an integer, and logs sign-up and login events to
 * Firebase Analytics with the sign-in method as parameter.
 */
package com.evberio.fitsw.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.evberio.fitsw.model.User
import java.util.Calendar

class LoginHelper(val context: Context) {

    var mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /** Refresh tokens expire after two months  */
    fun setRefreshExpiration() {
        val calendar = Calendar.getInstance()

        Log.i(TAG, "Current date in millis : " + calendar.timeInMillis)
        Log.i(TAG, "Current date  : " + calendar.time)

        // Calendar clamps the day to the target month, so January 31 plus two months gives March
        // 31, while December 31 gives the last day of February.
        calendar.add(Calendar.MONTH, 2)

        Log.i(TAG, "Refresh token expiration date in millis : " + calendar.timeInMillis)
        Log.i(TAG, "Refresh token expiration date time : " + calendar.time)

        PrefManager.getInstance(context).saveRefreshTokenDate(calendar.timeInMillis)
    }

    fun setNewMessages(user: User?) {
        if (user?.getDataNoArray() != null && user.getDataNoArray()?.newMessageFlag != null) {
            var newMessageFlag = 0
            try {
                val strNewMessageFlag = user.getDataNoArray()?.newMessageFlag
                // A non-numeric flag such as "yes" leaves 0, which is still saved; a null flag
                // skips the save entirely.
                newMessageFlag = Integer.parseInt(strNewMessageFlag)
            } catch (e: NumberFormatException) {
            }
            PrefManager.getInstance(context).setNewMessages(newMessageFlag)
        }
    }

    fun logSignUp(method: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.METHOD, method)
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
    }

    fun logSignIn(method: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.METHOD, method)
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
    }

    companion object {
        private const val TAG = "LoginHelper"
    }
}
