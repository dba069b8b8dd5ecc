// Stand-in for the app's backend: metrics (api/metrics/api.php), legacy assessments and progress, exercise progress.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ProgressCalls extends Calls {
    private static final String[] LEVEL_COLORS = {"9E9E9E", "4CAF50", "2196F3", "9C27B0", "FF9800"};

    ProgressCalls(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, BackendServer.Handler> routes) {
        routes.put("/assessmentListAddEditDeleteMobWeb.php", this::assessments);
        routes.put("/addProgressWebServices.php", this::addProgress);
        routes.put("/getProgressData.php", this::progress);
        routes.put("/exerciseProgressDataMobWeb.php", this::exerciseProgress);
        Map<String, BackendServer.Handler> v2 = table();
        v2.put("getClientMetrics", r -> data(metrics(r, false)));
        v2.put("getAllMetricsByCategory", this::byCategory);
        v2.put("updateMetricGroupings", this::updateGroupings);
        v2.put("createMetric", this::createMetric);
        v2.put("deleteMetric", this::deleteMetric);
        v2.put("getAllCategories", r -> data(categories(r.account)));
        v2.put("getCategoryById", r -> data(category(r)));
        v2.put("createCategory", this::createCategory);
        v2.put("deleteCategory", this::deleteCategory);
        v2.put("categorizeMetric", this::categorize);
        v2.put("removeMetricFromCategory", this::uncategorize);
        v2.put("getLevels", this::levels);
        v2.put("getLeaderboard", this::leaderboard);
        api(routes, "/api/metrics/api.php", v2);
    }

    // ---- records

    private boolean ownMetric(Store.Account me, JsonObject m) {
        int owner = i(m, "user_id_number");
        return owner == 0 || owner == store.ownerOf(me);
    }

    /** The default metrics (type default or no client) or the client's: the defaults plus its own. */
    private List<JsonObject> metricList(Store.Account me, Store.Account client) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject m : store.table("metrics").values()) {
            int clientId = i(m, "client_id");
            if (ownMetric(me, m) && (clientId == 0 || (client != null && clientId == client.id))) {
                result.add(m);
            }
        }
        result.sort((a, b) -> Integer.compare(i(a, "preferred_order"), i(b, "preferred_order")));
        return result;
    }

    private Store.Account metricClient(Req r) {
        String type = r.str("type", "");
        String id = r.str("client_id", "");
        if ("default".equals(type) || id.isEmpty() || "default".equals(id) || "null".equals(id)) {
            return r.account.isClient() ? r.account : null;
        }
        return client(r, "client_id");
    }

    private JsonObject metricJson(JsonObject m, Store.Account client, boolean withProgress) {
        JsonObject category = store.record("metric_categories", s(m, "category_id"));
        JsonObject o = obj("assessment_id", i(m, "id"), "metric_id", i(m, "id"), "assessment_name", s(m, "assessment_name"),
                "user_id_number", s(m, "user_id_number"), "description", s(m, "description"), "preferred_order", i(m, "preferred_order"),
                "integration_id", m.get("integration_id") == null || m.get("integration_id").isJsonNull() ? null : i(m, "integration_id"),
                "categorization", category == null ? null : obj("category_id", i(category, "id"), "metric_id", i(m, "id"), "name", s(category, "name")));
        if (withProgress) {
            JsonArray points = new JsonArray();
            for (JsonObject stat : stats(client, i(m, "id"))) {
                points.add(obj("stats_id", i(stat, "id"), "date", s(stat, "date"), "assessment_id", i(m, "id"), "value", d(stat, "value"),
                        "trainer_id", i(stat, "trainer_id"), "notes", s(stat, "notes"), "metric_id", i(m, "id")));
            }
            o.add("progress_data", points);
        }
        return o;
    }

    private List<JsonObject> stats(Store.Account client, int metricId) {
        List<JsonObject> result = new ArrayList<>();
        if (client == null) {
            return result;
        }
        for (JsonObject stat : store.where("stats", "client_id", client.id)) {
            if (i(stat, "metric_id") == metricId) {
                result.add(stat);
            }
        }
        result.sort((a, b) -> s(a, "date").compareTo(s(b, "date")));
        return result;
    }

    private JsonArray metrics(Req r, boolean withProgress) {
        Store.Account client = metricClient(r);
        JsonArray array = new JsonArray();
        for (JsonObject m : metricList(r.account, client)) {
            array.add(metricJson(m, client, withProgress));
        }
        return array;
    }

    private JsonArray categories(Store.Account me) {
        JsonArray array = new JsonArray();
        for (JsonObject c : store.table("metric_categories").values()) {
            if (ownMetric(me, c)) {
                array.add(obj("id", i(c, "id"), "name", s(c, "name")));
            }
        }
        return array;
    }

    private JsonObject category(Req r) {
        JsonObject c = store.record("metric_categories", r.str("category_id", ""));
        if (c == null || !ownMetric(r.account, c)) {
            throw fail("This category no longer exists.");
        }
        return c;
    }

    private JsonObject metric(Req r) {
        JsonObject m = store.record("metrics", r.str("metric_id", ""));
        if (m == null || !ownMetric(r.account, m)) {
            throw fail("This metric no longer exists.");
        }
        return m;
    }

    // ---- api/metrics/api.php

    private JsonElement byCategory(Req r) {
        Store.Account client = metricClient(r);
        boolean progress = "1".equals(r.str("include_progress_data"));
        JsonArray groups = new JsonArray();
        List<JsonObject> metrics = metricList(r.account, client);
        List<JsonElement> cats = new ArrayList<>(categories(r.account).asList());
        cats.add(obj("id", 0, "name", "Uncategorized"));
        for (JsonElement c : cats) {
            int id = i(c.getAsJsonObject(), "id");
            JsonArray list = new JsonArray();
            for (JsonObject m : metrics) {
                if (i(m, "category_id") == id) {
                    list.add(metricJson(m, client, progress));
                }
            }
            if (list.size() > 0 || id != 0) {
                groups.add(obj("category_id", id, "category", s(c.getAsJsonObject(), "name"), "metrics", list));
            }
        }
        return data(groups);
    }

    /** update_map[categoryId][i] = metric id: moves the metric to the category, at place i (the fields come in any order). */
    private JsonElement updateGroupings(Req r) {
        for (Map.Entry<String, String> e : r.fields.entrySet()) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("update_map\\[(\\d+)]\\[(\\d+)]").matcher(e.getKey());
            if (m.matches()) {
                JsonObject metric = store.record("metrics", e.getValue());
                if (metric != null && ownMetric(r.account, metric)) {
                    metric.addProperty("category_id", Integer.parseInt(m.group(1)));
                    metric.addProperty("preferred_order", Integer.parseInt(m.group(2)) + 1);
                }
            }
        }
        return byCategory(r);
    }

    private JsonElement createMetric(Req r) {
        String name = r.str("name", "").trim();
        if (name.isEmpty()) {
            throw fail("Please enter a name for the metric.");
        }
        Store.Account client = metricClient(r);
        JsonObject m = obj("assessment_name", name, "description", r.str("description", ""), "user_id_number", store.ownerOf(r.account),
                "client_id", client != null && "client".equals(r.str("type")) ? client.id : 0, "category_id", r.integer("category_id", 0),
                "integration_id", r.has("integration_id") && !r.str("integration_id").isEmpty() ? r.integer("integration_id", 0) : null,
                "preferred_order", store.table("metrics").size() + 1);
        store.insert("metrics", m);
        return data(metricJson(m, client, false));
    }

    private JsonElement deleteMetric(Req r) {
        JsonObject m = metric(r);
        if (i(m, "user_id_number") == 0) {
            throw fail("Default metrics cannot be deleted.");
        }
        store.table("metrics").remove(i(m, "id"));
        store.table("stats").values().removeIf(s -> i(s, "metric_id") == i(m, "id"));
        return data(obj("metric_id", i(m, "id")));
    }

    private JsonElement createCategory(Req r) {
        String name = r.str("name", "").trim();
        if (name.isEmpty()) {
            throw fail("Please enter a name for the category.");
        }
        JsonObject c = store.insert("metric_categories", obj("name", name, "user_id_number", store.ownerOf(r.account)));
        return data(obj("id", i(c, "id"), "name", name));
    }

    private JsonElement deleteCategory(Req r) {
        JsonObject c = category(r);
        store.table("metric_categories").remove(i(c, "id"));
        for (JsonObject m : store.where("metrics", "category_id", i(c, "id"))) {
            m.addProperty("category_id", 0);
        }
        return data(obj("category_id", i(c, "id")));
    }

    private JsonElement categorize(Req r) {
        JsonObject m = metric(r);
        m.addProperty("category_id", i(category(r), "id"));
        return data(metricJson(m, null, false));
    }

    private JsonElement uncategorize(Req r) {
        JsonObject m = metric(r);
        m.addProperty("category_id", 0);
        return data(metricJson(m, null, false));
    }

    /** A level from the number of entries: 1 for none, one more for every five, up to 5. */
    private JsonObject level(String name, List<JsonObject> entries) {
        double sum = 0;
        for (JsonObject e : entries) {
            sum += d(e, "value");
        }
        int level = Math.min(5, 1 + entries.size() / 5);
        String avg = entries.isEmpty() ? "0" : String.valueOf(Math.round(sum / entries.size() * 10) / 10.0);
        return obj("name", name, "avg", avg, "level", String.valueOf(level), "hex_color", LEVEL_COLORS[level - 1], "value", entries.size());
    }

    private JsonObject levelsOf(Store.Account me, Store.Account client) {
        JsonArray cats = new JsonArray();
        List<JsonObject> all = store.where("stats", "client_id", client.id);
        for (JsonElement c : categories(me)) {
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject stat : all) {
                JsonObject m = store.record("metrics", s(stat, "metric_id"));
                if (m != null && i(m, "category_id") == i(c.getAsJsonObject(), "id")) {
                    entries.add(stat);
                }
            }
            cats.add(level(s(c.getAsJsonObject(), "name"), entries));
        }
        return obj("overall", level("Overall", all), "categories", cats, "profile_pic", client.prop("profile_pic"));
    }

    private JsonElement levels(Req r) {
        return data(levelsOf(r.account, client(r, "client_id")));
    }

    private JsonElement leaderboard(Req r) {
        Store.Account trainer = r.account.isClient() ? store.accounts.get(r.account.trainerId) : r.account;
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Account c : trainer == null ? List.of(r.account) : store.clientsOf(trainer)) {
            JsonObject overall = levelsOf(r.account, c).getAsJsonObject("overall");
            rows.add(obj("user_name", c.name, "profile_pic", c.prop("profile_pic"), "avg", s(overall, "avg"), "level", s(overall, "level"),
                    "value", d(overall, "value"), "hex_color", s(overall, "hex_color")));
        }
        rows.sort((a, b) -> Double.compare(d(b, "value"), d(a, "value")));
        return data(rows);
    }

    // ---- legacy scripts

    /** assessmentListAddEditDeleteMobWeb.php: the metrics as legacy assessment items (param3 "1" = the default list). */
    private JsonElement assessments(Req r) {
        Store.Account me = auth(r);
        boolean defaults = "1".equals(r.str("param3")) || r.str("clientID", "").isEmpty();
        Store.Account client = defaults ? null : client(r, "clientID");
        String operation = r.str("operation", "list").toLowerCase();
        if (operation.contains("delete") || operation.contains("edit") || operation.contains("update")) {
            JsonObject m = store.record("metrics", r.str("item_db_id", ""));
            if (m == null || !ownMetric(me, m) || i(m, "user_id_number") == 0) {
                throw fail("This assessment cannot be changed.");
            }
            if (operation.contains("delete")) {
                store.table("metrics").remove(i(m, "id"));
            } else {
                m.addProperty("assessment_name", r.str("item_db_name", s(m, "assessment_name")));
                m.addProperty("description", r.str("param2", s(m, "description")));
            }
        } else if (operation.contains("add")) {
            String name = r.str("item_db_name", "").trim();
            if (name.isEmpty()) {
                throw fail("Please enter a name.");
            }
            store.insert("metrics", obj("assessment_name", name, "description", r.str("param2", ""), "user_id_number", store.ownerOf(me),
                    "client_id", client != null ? client.id : 0, "category_id", 0, "integration_id", null, "preferred_order", store.table("metrics").size() + 1));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject m : metricList(me, client)) {
            rows.add(obj("user_id_number", s(m, "user_id_number"), "assessmentID", s(m, "id"), "assessmentName", s(m, "assessment_name"),
                    "description", s(m, "description"), "defaultItem", i(m, "user_id_number") == 0 ? "1" : "0"));
        }
        JsonObject reply = ok("");
        reply.add("data", rows);
        return reply;
    }

    /** addProgressWebServices.php: one day's values; dataString holds "metricId:value" pairs (or a JSON object). */
    private JsonElement addProgress(Req r) {
        Store.Account me = auth(r);
        Store.Account client = client(r, "clientID");
        String date = r.any(Store.today(), "datepicker", "date").replace('/', '-');
        String data = r.str("dataString", "");
        List<String[]> pairs = new ArrayList<>();
        try {
            for (Map.Entry<String, JsonElement> e : com.google.gson.JsonParser.parseString(data).getAsJsonObject().entrySet()) {
                pairs.add(new String[]{e.getKey(), e.getValue().getAsString()});
            }
        } catch (RuntimeException notJson) {
            for (String part : data.split("[,;&|]")) {
                String[] kv = part.split("[:=]", 2);
                if (kv.length == 2) {
                    pairs.add(new String[]{kv[0].trim(), kv[1].trim()});
                }
            }
        }
        int saved = 0;
        for (String[] kv : pairs) {
            JsonObject m = store.record("metrics", kv[0]);
            if (m == null) {
                for (JsonObject candidate : metricList(me, client)) {
                    if (s(candidate, "assessment_name").equalsIgnoreCase(kv[0])) {
                        m = candidate;
                    }
                }
            }
            if (m != null && !kv[1].isEmpty()) {
                store.insert("stats", obj("client_id", client.id, "metric_id", i(m, "id"), "date", date, "value", kv[1],
                        "notes", r.str("notes", ""), "trainer_id", store.ownerOf(client)));
                saved++;
            }
        }
        if (saved == 0) {
            throw fail("Please enter at least one value.");
        }
        return ok(saved + " value" + (saved == 1 ? "" : "s") + " saved.");
    }

    /** getProgressData.php: the client's values per metric as parallel arrays; operation edit or delete changes one. */
    private JsonElement progress(Req r) {
        auth(r);
        Store.Account client = client(r, "clientID");
        String operation = r.str("operation", "");
        if (!operation.isEmpty()) {
            JsonObject stat = store.record("stats", r.str("statID", ""));
            if (stat == null || i(stat, "client_id") != client.id) {
                throw fail("This entry no longer exists.");
            }
            if ("delete".equals(operation)) {
                store.table("stats").remove(i(stat, "id"));
            } else {
                copy(r, stat, "notes");
                if (r.has("progressDate")) {
                    stat.addProperty("date", r.str("progressDate"));
                }
                if (r.has("progressValue")) {
                    stat.addProperty("value", r.str("progressValue"));
                }
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject m : metricList(r.account, client)) {
            List<JsonObject> entries = stats(client, i(m, "id"));
            if (entries.isEmpty()) {
                continue;
            }
            JsonArray values = new JsonArray();
            JsonArray dates = new JsonArray();
            JsonArray ids = new JsonArray();
            JsonArray notes = new JsonArray();
            for (JsonObject stat : entries) {
                values.add(s(stat, "value"));
                dates.add(s(stat, "date"));
                ids.add(s(stat, "id"));
                notes.add(s(stat, "notes"));
            }
            rows.add(obj("assessmentName", s(m, "assessment_name"), "assessmentID", s(m, "id"), "progressValue", values, "date", dates,
                    "statID", ids, "notes", notes));
        }
        JsonObject reply = ok(rows.size() == 0 ? "No progress has been entered yet." : "");
        reply.add("data", rows);
        return reply;
    }

    /**
     * exerciseProgressDataMobWeb.php: each exercise's recorded results over the client's workouts, by date: one table row a
     * workout (exerciseData), one graph line a set (exerciseDataIOS: the set's planned and actual values, one a workout).
     */
    private JsonElement exerciseProgress(Req r) {
        auth(r);
        Store.Account client = client(r, "clientID");
        String only = r.str("exerciseID", "");
        Map<String, JsonObject> byExercise = new java.util.LinkedHashMap<>();
        List<JsonObject> workouts = new ArrayList<>();
        for (JsonObject e : store.where("events", "client_id", client.id)) {
            if ("workout".equals(s(e, "eventType")) && i(e, "favorite") == 0) {
                workouts.add(e);
            }
        }
        workouts.sort((a, b) -> s(a, "date").compareTo(s(b, "date")));
        for (JsonObject w : workouts) {
            for (Map.Entry<String, JsonElement> entry : w.getAsJsonObject("exerciseMap").entrySet()) {
                JsonObject item = entry.getValue().getAsJsonObject();
                String exerciseId = s(item, "exercise_db_id");
                JsonArray aw = strings(item, "weightsResult");
                JsonArray ar = strings(item, "repsResult");
                if ((!only.isEmpty() && !only.equals(exerciseId)) || aw.size() + ar.size() == 0) {
                    continue;
                }
                JsonObject group = byExercise.computeIfAbsent(exerciseId, k -> obj("exerciseID", k, "exerciseName", s(item, "name"),
                        "maxNumberOfSets", 0, "exerciseData", new JsonArray(), "exerciseDataIOS", new JsonArray()));
                JsonArray ew = strings(item, "weights");
                JsonArray er = strings(item, "reps");
                group.addProperty("maxNumberOfSets", Math.max(i(group, "maxNumberOfSets"), Math.max(aw.size(), ar.size())));
                group.getAsJsonArray("exerciseData").add(obj("shortDate", shortDate(s(w, "date")), "longDate", s(w, "date"),
                        "googleChartsFormatDate", s(w, "date"), "expectedWeight", ew, "expectedReps", er, "actualWeight", aw, "actualReps", ar,
                        "expectedWeightString", join(ew), "expectedRepsString", join(er), "actualWeightString", join(aw), "actualRepsString", join(ar),
                        "expectedSets", s(item, "sets"), "actualSets", s(item, "setsResult"), "setArray", new JsonArray()));
                JsonArray sets = group.getAsJsonArray("exerciseDataIOS");
                for (int set = 0; set < Math.max(aw.size(), ar.size()); set++) {
                    if (sets.size() <= set) {
                        sets.add(obj("expectedWeight", new JsonArray(), "actualWeight", new JsonArray(), "weightDates", new JsonArray(),
                                "expectedReps", new JsonArray(), "actualReps", new JsonArray(), "repsDates", new JsonArray()));
                    }
                    JsonObject line = sets.get(set).getAsJsonObject();
                    addPoint(line, "Weight", "weightDates", ew, aw, set, s(w, "date"));
                    addPoint(line, "Reps", "repsDates", er, ar, set, s(w, "date"));
                }
            }
        }
        JsonObject reply = ok(byExercise.isEmpty() ? "No exercise results yet." : "");
        reply.add("data", json(new ArrayList<>(byExercise.values())));
        reply.add("userData", obj("clientName", client.name));
        return reply;
    }

    /** The workout's point of one set's line: its actual value with the planned one beside it (0 when none was planned). */
    private static void addPoint(JsonObject line, String value, String dates, JsonArray expected, JsonArray actual, int set, String date) {
        if (set < actual.size()) {
            line.getAsJsonArray("expected" + value).add(set < expected.size() ? expected.get(set).getAsString() : "0");
            line.getAsJsonArray("actual" + value).add(actual.get(set).getAsString());
            line.getAsJsonArray(dates).add(date);
        }
    }

    private static JsonArray strings(JsonObject item, String key) {
        JsonArray out = new JsonArray();
        if (item.has(key) && item.get(key).isJsonArray()) {
            item.getAsJsonArray(key).forEach(v -> out.add(v.getAsString()));
        }
        return out;
    }

    private static String join(JsonArray values) {
        List<String> parts = new ArrayList<>();
        values.forEach(v -> parts.add(v.getAsString()));
        return String.join(", ", parts);
    }
}
