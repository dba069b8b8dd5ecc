package com.evberio.fitsw.utils;

import com.evberio.fitsw.model.Metric;
import com.evberio.fitsw.model.revamped.ExercisePair;

import java.util.HashMap;
import java.util.List;

/**
 * Flattens lists into form fields the way PHP reads arrays: key[0], key[1], ... A null list gives
 * no fields.
 */
public class NetworkHelper {

    public static HashMap<String, String> stringListToMap(String key, List<String> values) {
        HashMap<String, String> map = new HashMap<>();
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                map.put(key + "[" + i + "]", values.get(i));
            }
        }
        return map;
    }

    /**
     * Whole numbers are sent without a decimal part (2.0 as "2").
     */
    public static HashMap<String, String> numberListToMap(String key, List<? extends Number> values) {
        HashMap<String, String> map = new HashMap<>();
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                map.put(key + "[" + i + "]", Utils.stringValue(values.get(i)));
            }
        }
        return map;
    }

    /**
     * Each pair as key[i][id] and key[i][type], in list order.
     */
    public static HashMap<String, String> objectListToMap(String key, List<ExercisePair> pairs) {
        HashMap<String, String> map = new HashMap<>();
        if (pairs != null) {
            for (int i = 0; i < pairs.size(); i++) {
                map.put(key + "[" + i + "][id]", pairs.get(i).getId());
                map.put(key + "[" + i + "][type]", pairs.get(i).getType());
            }
        }
        return map;
    }

    /**
     * The metrics of one category in their new order: key[categoryId][i] = metric id.
     */
    public static HashMap<String, String> metricsByCategoryToMap(String key, Integer categoryId, List<Metric> metrics) {
        HashMap<String, String> map = new HashMap<>();
        if (metrics != null) {
            for (int i = 0; i < metrics.size(); i++) {
                map.put(key + "[" + categoryId + "][" + i + "]", Utils.stringValue(metrics.get(i).getAssessment_id()));
            }
        }
        return map;
    }
}
