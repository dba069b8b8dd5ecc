// Stand-in for Google Fit's HistoryClient: this device's fitness history, the points inserted as a phone or watch records them (none at first), read raw or aggregated.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Keeps every inserted point in one static in-memory list shared by all clients, whatever the
 * account, so data lasts only while the process runs; Google Fit keeps history per account and
 * syncs it with its servers.
 */
public class HistoryClient {
    /** Every point recorded on this device, in the order of insertion. */
    private static final List<DataPoint> STORE = new ArrayList<>();

    HistoryClient() {
    }

    public Task<Void> insertData(DataSet dataSet) {
        synchronized (STORE) {
            STORE.addAll(dataSet.getDataPoints());
        }
        return Tasks.forResult(null);
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        List<DataSet> dataSets = new ArrayList<>();
        for (DataType type : request.getDataTypes()) {
            List<DataPoint> points = pointsIn(type, start, end);
            points.sort((a, b) -> Long.compare(a.getTimestamp(TimeUnit.MILLISECONDS), b.getTimestamp(TimeUnit.MILLISECONDS)));
            if (request.getLimit() > 0 && points.size() > request.getLimit()) {
                points = points.subList(points.size() - request.getLimit(), points.size());
            }
            DataSet dataSet = DataSet.create(type);
            for (DataPoint point : points) {
                dataSet.add(point);
            }
            dataSets.add(dataSet);
        }
        List<Bucket> buckets = new ArrayList<>();
        if (!request.getAggregatedInputTypes().isEmpty()) {
            long step = request.getBucketDuration(TimeUnit.MILLISECONDS);
            for (long from = start; from < end; from += step > 0 ? step : end - start) {
                long to = step > 0 ? Math.min(from + step, end) : end;
                List<DataSet> aggregated = new ArrayList<>();
                for (int i = 0; i < request.getAggregatedInputTypes().size(); i++) {
                    aggregated.add(aggregate(request.getAggregatedInputTypes().get(i),
                            request.getAggregatedOutputTypes().get(i), from, to));
                }
                buckets.add(new Bucket(from, to, aggregated));
            }
        }
        return Tasks.forResult(new DataReadResponse(dataSets, buckets));
    }

    /** Today's total of a type, from local midnight until now. */
    public Task<DataSet> readDailyTotal(DataType dataType) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return Tasks.forResult(aggregate(dataType, dataType, midnight.getTimeInMillis(), System.currentTimeMillis()));
    }

    private static List<DataPoint> pointsIn(DataType type, long from, long to) {
        List<DataPoint> points = new ArrayList<>();
        synchronized (STORE) {
            for (DataPoint point : STORE) {
                if (point.getDataType() == type && point.getEndTime(TimeUnit.MILLISECONDS) >= from
                        && point.getStartTime(TimeUnit.MILLISECONDS) < to) {
                    points.add(point);
                }
            }
        }
        return points;
    }

    /**
     * The points of inputType within [from, to) as one set of outputType. Activity segments become one
     * summary point per activity (time spent within the interval, number of segments); a type with one
     * field becomes one point with the field's sum. No points give an empty set.
     */
    private static DataSet aggregate(DataType inputType, DataType outputType, long from, long to) {
        DataSet result = DataSet.create(outputType);
        List<DataPoint> points = pointsIn(inputType, from, to);
        if (points.isEmpty()) {
            return result;
        }
        if (outputType == DataType.AGGREGATE_ACTIVITY_SUMMARY) {
            Map<Integer, long[]> perActivity = new LinkedHashMap<>();
            for (DataPoint point : points) {
                long spent = Math.min(point.getEndTime(TimeUnit.MILLISECONDS), to)
                        - Math.max(point.getStartTime(TimeUnit.MILLISECONDS), from);
                long[] sums = perActivity.computeIfAbsent(point.getValue(Field.FIELD_ACTIVITY).asInt(), k -> new long[2]);
                sums[0] += Math.max(0, spent);
                sums[1]++;
            }
            for (Map.Entry<Integer, long[]> entry : perActivity.entrySet()) {
                DataPoint summary = result.createDataPoint().setTimeInterval(from, to, TimeUnit.MILLISECONDS);
                summary.getValue(Field.FIELD_ACTIVITY).setInt(entry.getKey());
                summary.getValue(Field.FIELD_DURATION).setInt((int) entry.getValue()[0]);
                summary.getValue(Field.FIELD_NUM_SEGMENTS).setInt((int) entry.getValue()[1]);
                result.add(summary);
            }
            return result;
        }
        Field field = inputType.getFields().get(0);
        DataPoint sum = result.createDataPoint().setTimeInterval(from, to, TimeUnit.MILLISECONDS);
        if (field.getFormat() == Field.FORMAT_INT32) {
            int total = 0;
            for (DataPoint point : points) {
                total += point.getValue(field).asInt();
            }
            sum.getValue(field).setInt(total);
        } else {
            float total = 0;
            for (DataPoint point : points) {
                total += point.getValue(field).asFloat();
            }
            sum.getValue(field).setFloat(total);
        }
        result.add(sum);
        return result;
    }
}
