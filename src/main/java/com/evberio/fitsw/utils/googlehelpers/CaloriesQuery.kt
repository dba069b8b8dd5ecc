/*
 * Builds a request for calories expended, summed into one-day buckets across the past month, with
 * no data-point limit.
 */
package com.evberio.fitsw.utils.googlehelpers

import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import java.util.Calendar
import java.util.concurrent.TimeUnit

class CaloriesQuery: FitQuery(null, DataType.AGGREGATE_CALORIES_EXPENDED) {
    override val scope: Scope
        get() = Fitness.SCOPE_ACTIVITY_READ
    override val requestCode: FitActionRequestCode
        get() = FitActionRequestCode.GET_CALORIES_DATA

    override fun setTimeRange(builder: DataReadRequest.Builder) {
        // The local now is taken before the shared Calendar is rolled back, so the range runs from
        // one month ago to the moment of construction.
        val now = now.timeInMillis
        this.now.add(Calendar.MONTH, -1)
        val lastMonth = this.now.timeInMillis
        builder.bucketByTime(1, TimeUnit.DAYS)
        builder.setTimeRange(lastMonth, now, TimeUnit.MILLISECONDS)
    }

    override fun readType(builder: DataReadRequest.Builder) {
        builder.aggregate(type[0])
    }
}
