/*
 * Adapts a Kotlin lambda into a LiveData Observer, passing each emitted value to it unchanged.
 */
package com.evberio.fitsw.fragment.dashboard

import androidx.lifecycle.Observer

internal class FunctionObserver(
    private val function: (t: Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        function(t)
    }
}
