/*
 * Base for Google Fit read requests. The constructor applies the optional limit, enables server
 * queries, then calls readType and setTimeRange, and build returns the result. now and builder are
 * declared before init, so they exist when those calls run.
 */
package com.evberio.fitsw.utils.googlehelpers

import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

abstract class FitQuery (var limit: Int?, vararg var type: DataType) {

    abstract val requestCode: FitActionRequestCode
    abstract val scope: Scope
    val now: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    val builder = DataReadRequest.Builder()
    init {
        if (null != limit) {
            builder.setLimit(limit!!)
        }
        builder.enableServerQueries()
        readType(builder)
        setTimeRange(builder)
    }

    fun build(): DataReadRequest {
        return builder.build()
    }

    open fun readType(builder: DataReadRequest.Builder) {
        builder.read(type[0])
    }

    open fun setTimeRange(builder: DataReadRequest.Builder) {
        // The default range starts 1 ms after the epoch, so it covers all history up to
        // construction.
        builder.setTimeRange(1, now.timeInMillis, TimeUnit.MILLISECONDS)
    }
}
