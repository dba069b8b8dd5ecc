/*
 * Builds a request that aggregates activity segments into daily activity summaries over the past
 * month, with no data-point limit.
 */
package com.evberio.fitsw.utils.googlehelpers

import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ActivityQuery: FitQuery(null, DataType.TYPE_ACTIVITY_SEGMENT, DataType.AGGREGATE_ACTIVITY_SUMMARY) {
    override val scope: Scope
        get() = Fitness.SCOPE_ACTIVITY_READ
    override val requestCode: FitActionRequestCode
        get() = FitActionRequestCode.GET_ACTIVITY_DATA

    override fun readType(builder: DataReadRequest.Builder) {
        builder.aggregate(type[0], type[1])
    }

    override fun setTimeRange(builder: DataReadRequest.Builder) {
        // Reads the current time, then moves the shared now back one month, so after construction
        // now holds the range start. From 31 March it lands on the last day of February.
        val now = now.timeInMillis
        this.now.add(Calendar.MONTH, -1)
        val lastMonth = this.now.timeInMillis
        builder.bucketByTime(1, TimeUnit.DAYS)
        builder.setTimeRange(lastMonth, now, TimeUnit.MILLISECONDS)
    }
}
