// Stand-in for the app's backend: workouts, nutrition and tasks (legacy scripts and api/events/api.php), and the plan check.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class EventCalls extends Calls {
    static final String UNPAID = "Your account is on the free plan, which does not include this. Please upgrade your plan to add more.";

    EventCalls(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, BackendServer.Handler> routes) {
        routes.put("/checkIfOkToAdd.php", this::okToAdd);
        routes.put("/viewEventsWebServices.php", this::viewEvents);
        routes.put("/eventDeleteMobWeb.php", this::legacyDelete);
        routes.put("/eventCompleteMobWeb.php", this::legacyComplete);
        routes.put("/emailEvent.php", this::emailEvent);
        routes.put("/addEventWebServices.php", this::legacyAdd);
        routes.put("/eventsAddEditDeleteMobWeb.php", this::legacyEdit);
        routes.put("/workoutResultTrackingMobWeb.php", this::results);
        Map<String, BackendServer.Handler> v2 = table();
        v2.put("getEventDetails", r -> data(event(r)));
        v2.put("getTodaysEvents", this::today);
        v2.put("getEventsInRange", this::range);
        v2.put("createEvent", this::create);
        v2.put("updateEvent", this::update);
        v2.put("deleteEvents", this::deleteEvents);
        v2.put("deleteEventBatches", this::deleteBatches);
        v2.put("addItemToEvent", this::addItem);
        v2.put("updateExerciseDetails", this::updateExercise);
        v2.put("updateFoodDetails", this::updateFood);
        v2.put("updateNutritionSimplifiedFood", this::updateSimplified);
        v2.put("logMAXFoodMacros", this::logMacros);
        v2.put("makeNutritionSimplified", r -> simplified(r, 1));
        v2.put("makeNutritionStandard", r -> simplified(r, 0));
        v2.put("deleteItem", this::deleteItem);
        v2.put("deleteSuperset", this::deleteSuperset);
        v2.put("replaceEventItem", this::replaceItem);
        v2.put("splitSuperset", this::splitSuperset);
        v2.put("createSuperset", this::createSuperset);
        v2.put("updateRoutineOrder", this::routineOrder);
        v2.put("copyEventToOtherClients", this::copyToClients);
        v2.put("applyAdditionalOptions", this::applyOptions);
        v2.put("copyAndEdit", this::copyAndEdit);
        v2.put("addEventToFavorites", this::favorite);
        v2.put("copyEventToSelf", this::copyToSelf);
        v2.put("updateEventReminder", this::reminder);
        api(routes, "/api/events/api.php", v2);
    }

    // ---- plan

    /** checkIfOkToAdd.php: refused unless the account (or the trainer a client belongs to) is on a paid plan. */
    private JsonElement okToAdd(Req r) {
        Store.Account me = auth(r);
        if (!paid(me)) {
            throw fail(UNPAID);
        }
        return ok("OK");
    }

    boolean paid(Store.Account me) {
        Store.Account owner = store.accounts.get(store.ownerOf(me));
        Store.Account gym = store.accounts.get(me.gymId);
        return me.paid || (owner != null && owner.paid) || (gym != null && gym.paid);
    }

    // ---- records

    static String type(String value) {
        String t = value == null ? "" : value.toLowerCase();
        if (t.startsWith("diet") || t.startsWith("nutrition") || t.startsWith("food")) {
            return "nutrition";
        }
        return t.startsWith("task") ? "task" : "workout";
    }

    private static String typeOf(Req r) {
        return type(r.any("workout", "event_type", "eventType", "type", "event_typeCap", "event_typeCapPlural"));
    }

    JsonObject newEvent(Store.Account owner, Store.Account client, String type) {
        JsonObject e = obj("eventType", type, "event_type", type, "note", "", "long_note", "", "link", "", "date", Store.today(),
                "start_time", "", "end_time", "", "location", "", "thumbnail", "", "youtube_id", "", "complete", 0, "published", 1,
                "showOnSchedule", 1, "client_id", client.id, "clientName", client.name, "client_note", "", "owner_id", owner.id,
                "favorite", 0, "recur_id", 0);
        store.insert("events", e);
        int id = i(e, "id");
        e.addProperty("event_id", id);
        if ("workout".equals(type)) {
            e.addProperty("workout_id", String.valueOf(id));
            e.add("routine", new JsonArray());
            e.add("exerciseMap", new JsonObject());
            e.add("cardioMap", new JsonObject());
        } else if ("nutrition".equals(type)) {
            e.addProperty("diet_id", String.valueOf(id));
            e.add("food_ids", new JsonArray());
            e.add("foodMap", new JsonObject());
            e.addProperty("simplified", 0);
            totals(e);
        } else {
            e.addProperty("task_id", String.valueOf(id));
            e.addProperty("taskId", String.valueOf(id));
        }
        return e;
    }

    /** The event named by the request, checked against the caller. */
    JsonObject event(Req r, String... keys) {
        String id = r.any(null, keys.length > 0 ? keys : new String[]{"event_id", "eventID", "eventId", "id", "workout_id"});
        JsonObject e = id == null ? null : store.record("events", id);
        if (e == null) {
            throw fail("This event no longer exists.");
        }
        Store.Account client = store.accounts.get(i(e, "client_id"));
        if (i(e, "owner_id") != r.account.id && (client == null || !store.mayAccess(r.account, client))) {
            throw fail("You do not have access to this event.");
        }
        return e;
    }

    private List<JsonObject> eventsOf(Store.Account client, String type) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject e : store.where("events", "client_id", client.id)) {
            if ((type == null || type.equals(s(e, "eventType"))) && i(e, "favorite") == 0) {
                result.add(e);
            }
        }
        result.sort((a, b) -> (s(a, "date") + s(a, "start_time")).compareTo(s(b, "date") + s(b, "start_time")));
        return result;
    }

    private static void totals(JsonObject nutrition) {
        double[] sums = new double[4];
        String[] keys = {"calories", "protein", "carbs", "fat"};
        for (Map.Entry<String, JsonElement> f : nutrition.getAsJsonObject("foodMap").entrySet()) {
            double quantity = d(f.getValue().getAsJsonObject(), "quantity");
            for (int k = 0; k < 4; k++) {
                sums[k] += d(f.getValue().getAsJsonObject(), keys[k]) * (quantity == 0 ? 1 : quantity);
            }
        }
        for (int k = 0; k < 4; k++) {
            nutrition.addProperty("total_" + keys[k], Math.round(sums[k] * 10) / 10.0);
        }
    }

    // ---- legacy scripts

    /** An event as the legacy lists show it (OpenCompleteDetails). */
    private JsonObject legacyRow(JsonObject e) {
        String id = s(e, "event_id");
        String time = s(e, "start_time").isEmpty() ? "" : s(e, "start_time") + (s(e, "end_time").isEmpty() ? "" : " - " + s(e, "end_time"));
        JsonObject row = obj("workout_id", id, "diet_id", id, "task_id", id, "taskId", id, "event_id", id, "eventType", s(e, "eventType"),
                "note", s(e, "note"), "complete", s(e, "complete"), "published", s(e, "published"), "thumbnail", s(e, "thumbnail"),
                "clientID", s(e, "client_id"), "clientName", s(e, "clientName"), "shortDate", s(e, "date"),
                "datePicker", s(e, "date"), "longDate", s(e, "date"), "startAndEndTime", time, "recurID", s(e, "recur_id"),
                "recurring", s(e, "recur_id"), "showOnSchedule", s(e, "showOnSchedule"));
        if ("workout".equals(s(e, "eventType"))) {
            row.add("exercises", itemList(e));
        } else if ("nutrition".equals(s(e, "eventType"))) {
            row.add("foods", itemList(e));
        }
        return row;
    }

    private static JsonArray itemList(JsonObject e) {
        JsonArray items = new JsonArray();
        for (String map : new String[]{"exerciseMap", "cardioMap", "foodMap"}) {
            if (e.has(map)) {
                for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject(map).entrySet()) {
                    items.add(entry.getValue());
                }
            }
        }
        return items;
    }

    /**
     * viewEventsWebServices.php: a client's (or all the caller's clients', or the favorites') events of one type, open
     * ("open" / "incomplete"), complete, not met or all, with the completion counts of those up to today.
     */
    private JsonElement viewEvents(Req r) {
        Store.Account me = auth(r);
        String type = type(r.any("workout", "event_typeCapPlural", "event_typeCap", "event_type", "eventType"));
        String display = r.str("display", "all");
        List<JsonObject> events;
        if ("favorite".equals(r.str("clientID"))) {
            events = new ArrayList<>();
            for (JsonObject e : store.where("events", "owner_id", store.ownerOf(me))) {
                if (i(e, "favorite") == 1 && type.equals(s(e, "eventType"))) {
                    events.add(e);
                }
            }
        } else if ("all".equals(r.str("clientID"))) {
            events = new ArrayList<>();
            for (Store.Account c : store.clientsOf(me)) {
                events.addAll(eventsOf(c, type));
            }
        } else {
            events = eventsOf(client(r, "clientID"), type);
        }
        int wanted = display.equals("open") || display.equals("incomplete") ? 0
                : display.equals("complete") ? 1 : display.equals("notMet") ? 2 : -1;
        int[] counts = new int[3];
        JsonArray rows = new JsonArray();
        for (JsonObject e : events) {
            int state = i(e, "complete");
            if (state >= 0 && state <= 2 && s(e, "date").compareTo(Store.today()) <= 0) {
                counts[state]++;
            }
            if (wanted < 0 || state == wanted) {
                rows.add(legacyRow(e));
            }
        }
        JsonObject reply = ok(rows.size() == 0 ? "Nothing scheduled yet." : "");
        reply.add("data", rows);
        int all = counts[0] + counts[1] + counts[2];
        JsonObject stats = new JsonObject();
        String[] names = {"open", "complete", "notMet"};
        for (int k = 0; k < 3; k++) {
            stats.addProperty(names[k], String.valueOf(counts[k]));
            stats.addProperty(names[k] + "Percent", all == 0 ? "0" : String.valueOf(Math.round(100.0 * counts[k] / all)));
        }
        reply.add("completionStats", stats);
        return reply;
    }

    private JsonElement legacyDelete(Req r) {
        auth(r);
        JsonObject e = event(r, "eventID", "event_id");
        int recur = i(e, "recur_id");
        if (recur != 0 && !r.str("recurID", "").isEmpty()) {
            store.table("events").values().removeIf(x -> i(x, "recur_id") == recur);
        } else {
            store.table("events").remove(i(e, "id"));
        }
        return viewEvents(r);
    }

    private JsonElement legacyComplete(Req r) {
        auth(r);
        JsonObject e = event(r, "event_id", "eventID");
        e.addProperty("complete", r.integer("complete", 1));
        return viewEvents(r);
    }

    /** emailEvent.php: mails the event's details to the client. */
    private JsonElement emailEvent(Req r) {
        auth(r);
        JsonObject e = event(r, "event_id", "eventID");
        Store.Account client = store.accounts.get(i(e, "client_id"));
        store.insert("outbox", obj("to", client != null ? client.email : r.account.email, "subject", s(e, "note"), "body", e.toString()));
        JsonObject reply = ok("The details have been emailed to " + (client != null ? client.name : "you") + ".");
        reply.add("data", new JsonArray());
        return reply;
    }

    /** addEventWebServices.php: adds an event (or edits one when exists=1) from the fields sent. */
    private JsonElement legacyAdd(Req r) {
        Store.Account me = auth(r);
        JsonObject e;
        if ("1".equals(r.str("exists")) && r.has("event_id")) {
            e = event(r, "event_id");
        } else {
            e = newEvent(me, client(r, "clientID", "client_id"), typeOf(r));
        }
        if (r.has("datepicker")) {
            e.addProperty("date", r.str("datepicker").replace('/', '-'));
        }
        copy(r, e, "note", "long_note", "start_time", "end_time", "link");
        e.addProperty("youtube_id", UserCalls.youtubeId(s(e, "link")));
        r.fields.putIfAbsent("clientID", s(e, "client_id"));
        r.fields.putIfAbsent("event_typeCapPlural", s(e, "eventType"));
        return viewEvents(r);
    }

    /** eventsAddEditDeleteMobWeb.php: the legacy editor's operations, told apart by the fields they carry. */
    private JsonElement legacyEdit(Req r) {
        Store.Account me = auth(r);
        String operation = r.str("operation", "").toLowerCase();
        String type = typeOf(r);
        String eventId = r.any("", "eventID", "event_id");
        JsonObject e;
        if (r.has("additionalClients[0]")) {
            e = event(r, "eventID", "event_id");
            JsonArray copies = new JsonArray();
            for (String clientId : r.list("additionalClients")) {
                Store.Account c = client(withField(r, "clientID", clientId), "clientID");
                JsonObject copy = copyEvent(e, c, r.any(s(e, "date"), "startDate"));
                copies.add(i(copy, "event_id"));
            }
            JsonObject reply = ok("The event has been copied.");
            reply.add("data", obj("eventIDs", copies));
            return reply;
        }
        if (eventId.isEmpty() || "0".equals(eventId) || (store.record("events", eventId) == null && operation.startsWith("add"))) {
            e = newEvent(me, client(r, "clientID", "client_id"), type);
        } else {
            e = event(r, "eventID", "event_id");
        }
        String item = r.any(null, "itemDBID", "exerciseOrFoodID");
        if (operation.contains("delete") && !r.map("exerarr").isEmpty()) {
            for (String id : r.map("exerarr").values()) {
                removeItem(e, id);
            }
        } else if (operation.contains("delete") && item == null) {
            store.table("events").remove(i(e, "id"));
            return ok("The event has been deleted.");
        } else if (r.has("supersetGroupNumber")) {
            int group = r.integer("supersetGroupNumber", -1);
            JsonArray routine = e.getAsJsonArray("routine");
            if (routine != null && group >= 0 && group < routine.size()) {
                splitGroup(e, group);
            }
        } else if (operation.contains("superset") && !r.map("exerarr").isEmpty()) {
            groupItems(e, new ArrayList<>(r.map("exerarr").values()));
        } else if (r.has("name") && (r.has("sets") || r.has("resistance") || r.has("quantity") || r.has("mealTime") || item != null)) {
            legacyItem(r, e, item);
        } else if (r.has("parameter")) {
            String parameter = r.str("parameter");
            e.addProperty("title".equals(parameter) || "name".equals(parameter) ? "note" : parameter, r.str("value", ""));
        } else if (!r.map("exerarr").isEmpty()) {
            reorder(e, new ArrayList<>(r.map("exerarr").values()));
        }
        if (r.has("startDate")) {
            e.addProperty("date", r.str("startDate"));
        }
        copy(r, e, "note", "published", "showOnSchedule");
        if (r.has("longNote")) {
            e.addProperty("long_note", r.str("longNote"));
        }
        if (r.has("startTime")) {
            e.addProperty("start_time", r.str("startTime"));
        }
        if (r.has("endTime")) {
            e.addProperty("end_time", r.str("endTime"));
        }
        if (r.has("recurrenceType") && !"none".equalsIgnoreCase(r.str("recurrenceType")) && !r.str("recurrenceType").isEmpty()
                && r.has("endDate") && i(e, "recur_id") == 0) {
            recur(e, r.str("recurrenceType"), r.str("endDate"), r.str("dayString", ""));
        }
        JsonObject reply = ok("Saved.");
        reply.add("data", obj("eventID", s(e, "event_id"), "event_id", s(e, "event_id"), "clientID", s(e, "client_id"),
                "itemDBID", r.str("__lastItem", "")));
        return reply;
    }

    private static Req withField(Req r, String key, String value) {
        r.fields.put(key, value);
        return r;
    }

    /** Repeats the event daily or weekly until the end date (dayString: the weekdays, 1 = Monday, e.g. "1,3,5"). */
    private void recur(JsonObject e, String recurrence, String endDate, String days) {
        e.addProperty("recur_id", i(e, "id"));
        java.time.LocalDate date;
        java.time.LocalDate end;
        try {
            date = java.time.LocalDate.parse(s(e, "date"));
            end = java.time.LocalDate.parse(endDate);
        } catch (Exception ex) {
            return;
        }
        Store.Account client = store.accounts.get(i(e, "client_id"));
        for (int n = 0; n < 370 && (date = date.plusDays(1)).compareTo(end) <= 0; n++) {
            boolean weekly = recurrence.toLowerCase().startsWith("week");
            boolean pick = weekly ? (days.isEmpty() ? date.getDayOfWeek() == java.time.LocalDate.parse(s(e, "date")).getDayOfWeek()
                    : days.contains(String.valueOf(date.getDayOfWeek().getValue()))) : true;
            if (pick && client != null) {
                JsonObject copy = copyEvent(e, client, date.toString());
                copy.addProperty("recur_id", i(e, "id"));
            }
        }
    }

    /** Adds or edits one exercise or food of a legacy event. */
    private void legacyItem(Req r, JsonObject e, String itemId) {
        JsonObject existing = itemId == null ? null : findItem(e, itemId);
        JsonObject item;
        if (existing != null) {
            item = existing;
        } else if ("nutrition".equals(s(e, "eventType"))) {
            item = addFood(e, store.record("foods", r.str("exerciseOrFoodID")));
        } else {
            item = addExercise(e, store.record("exercises", r.str("exerciseOrFoodID")), r.has("resistance") ? "cardio" : "exercise", -1);
        }
        if (r.has("name")) {
            item.addProperty("name", r.str("name"));
        }
        copy(r, item, "rest", "time", "notes", "resistance", "distance", "incline", "quantity");
        if (r.has("mealTime")) {
            item.addProperty("meal_time", r.str("mealTime"));
        }
        if (r.has("sets")) {
            item.addProperty("sets", r.integer("sets", 1));
        }
        if (r.has("reps")) {
            item.add("reps", numbers(r.str("reps")));
        }
        if (r.has("weights")) {
            item.add("weights", numbers(r.str("weights")));
        }
        r.fields.put("__lastItem", s(item, "id"));
        if ("nutrition".equals(s(e, "eventType"))) {
            totals(e);
        }
    }

    private static JsonArray numbers(String csv) {
        JsonArray array = new JsonArray();
        for (String part : csv.split("[,;]")) {
            try {
                array.add(Double.parseDouble(part.trim()));
            } catch (NumberFormatException ignored) {
                // blanks are skipped
            }
        }
        return array;
    }

    /** workoutResultTrackingMobWeb.php: the workout's expected and actual values, or one actual value saved. */
    private JsonElement results(Req r) {
        auth(r);
        JsonObject e = event(r, "workout_id", "event_id");
        if (r.has("field")) {
            JsonObject item = findItem(e, r.str("exercise_id", ""));
            if (item == null) {
                throw fail("This exercise is no longer in the workout.");
            }
            String field = r.str("field");
            String value = r.str("value", "");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(rep|weight)s?(\\d+)").matcher(field);
            if (m.matches()) {
                String key = m.group(1).equals("rep") ? "repsResult" : "weightsResult";
                JsonArray list = item.has(key) && item.get(key).isJsonArray() ? item.getAsJsonArray(key) : new JsonArray();
                int index = Integer.parseInt(m.group(2)) - 1;
                while (list.size() <= index) {
                    list.add(0);
                }
                list.set(index, json(toNumber(value)));
                item.add(key, list);
            } else {
                item.addProperty(field.endsWith("Result") ? field : field + "Result", value);
            }
        }
        JsonObject reply = ok("");
        reply.add("data", itemList(e));
        reply.add("dataNoArray", obj("workout_id", s(e, "event_id"), "note", s(e, "note"), "date", s(e, "date"), "complete", s(e, "complete")));
        return reply;
    }

    private static Number toNumber(String value) {
        try {
            double v = Double.parseDouble(value.trim());
            return v == Math.rint(v) ? (Number) (long) v : v;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- items

    JsonObject addExercise(JsonObject e, JsonObject exercise, String type, int position) {
        String mapName = "cardio".equals(type) || (exercise != null && "cardio".equals(s(exercise, "routineType"))) ? "cardioMap" : "exerciseMap";
        String pairType = "cardioMap".equals(mapName) ? "cardio" : "exercise";
        int id = store.newId();
        JsonObject item = obj("id", String.valueOf(id), "exercise_id", String.valueOf(id), "type", pairType,
                "name", exercise != null ? s(exercise, "exerciseName") : "Exercise", "exercise_db_id", exercise != null ? i(exercise, "id") : 0,
                "complete", 0, "sets", 3, "setsResult", 0, "superset", 0, "demo_link", exercise != null ? s(exercise, "link") : "",
                "preview_src", exercise != null ? s(exercise, "imageLink") : "", "notes", exercise != null ? s(exercise, "exerciseNotes") : "",
                "rest", "", "time", "", "weights", new JsonArray(), "reps", new JsonArray(), "resistance", "", "distance", "", "incline", "",
                "weightsResult", new JsonArray(), "repsResult", new JsonArray(),
                "youtube_id", exercise != null ? UserCalls.youtubeId(s(exercise, "link")) : "", "thumbnail", "");
        e.getAsJsonObject(mapName).add(String.valueOf(id), item);
        JsonArray routine = e.getAsJsonArray("routine");
        JsonObject group = obj("type", pairType, "sets", 3, "setsResult", 0, "color", 0,
                "exercise_ids", json(List.of(obj("id", String.valueOf(id), "type", pairType))));
        if (position < 0 || position > routine.size()) {
            routine.add(group);
        } else {
            List<JsonElement> groups = new ArrayList<>();
            routine.forEach(groups::add);
            groups.add(position, group);
            e.add("routine", json(groups));
        }
        numberRoutine(e);
        return item;
    }

    JsonObject addFood(JsonObject e, JsonObject food) {
        int id = store.newId();
        // the app names a food in its event by food_id (values, delete), so both ids are the entry's
        JsonObject item = obj("id", String.valueOf(id), "food_id", String.valueOf(id), "name", food != null ? s(food, "name") : "Food",
                "quantity", 1, "unit", food != null ? s(food, "unit") : "", "meal_time", "", "notes", "",
                "calories", food != null ? d(food, "calories") : 0, "protein", food != null ? d(food, "protein") : 0,
                "carbs", food != null ? d(food, "carbs") : 0, "fat", food != null ? d(food, "fat") : 0);
        e.getAsJsonObject("foodMap").add(String.valueOf(id), item);
        e.getAsJsonArray("food_ids").add(String.valueOf(id));
        totals(e);
        return item;
    }

    static JsonObject findItem(JsonObject e, String id) {
        for (String map : new String[]{"exerciseMap", "cardioMap", "foodMap"}) {
            if (e.has(map) && e.getAsJsonObject(map).has(id)) {
                return e.getAsJsonObject(map).getAsJsonObject(id);
            }
        }
        return null;
    }

    private static void removeItem(JsonObject e, String id) {
        for (String map : new String[]{"exerciseMap", "cardioMap", "foodMap"}) {
            if (e.has(map)) {
                e.getAsJsonObject(map).remove(id);
            }
        }
        if (e.has("food_ids")) {
            JsonArray ids = new JsonArray();
            e.getAsJsonArray("food_ids").forEach(x -> {
                if (!x.getAsString().equals(id)) {
                    ids.add(x);
                }
            });
            e.add("food_ids", ids);
            totals(e);
        }
        if (e.has("routine")) {
            JsonArray routine = new JsonArray();
            for (JsonElement g : e.getAsJsonArray("routine")) {
                JsonArray ids = new JsonArray();
                for (JsonElement pair : g.getAsJsonObject().getAsJsonArray("exercise_ids")) {
                    if (!s(pair.getAsJsonObject(), "id").equals(id)) {
                        ids.add(pair);
                    }
                }
                if (ids.size() > 0) {
                    g.getAsJsonObject().add("exercise_ids", ids);
                    routine.add(g);
                }
            }
            e.add("routine", routine);
            numberRoutine(e);
        }
    }

    /** Writes each exercise's routine_order and superset group from the routine. */
    private static void numberRoutine(JsonObject e) {
        int order = 0;
        JsonArray routine = e.getAsJsonArray("routine");
        for (int g = 0; g < routine.size(); g++) {
            JsonObject group = routine.get(g).getAsJsonObject();
            JsonArray ids = group.getAsJsonArray("exercise_ids");
            group.addProperty("type", ids.size() > 1 ? "superset" : s(ids.get(0).getAsJsonObject(), "type"));
            for (JsonElement pair : ids) {
                JsonObject item = findItem(e, s(pair.getAsJsonObject(), "id"));
                if (item != null) {
                    item.addProperty("routine_order", order++);
                    item.addProperty("superset", ids.size() > 1 ? g + 1 : 0);
                }
            }
        }
    }

    /** Puts the listed exercises into one group (a superset) at the place of the first. */
    private static void groupItems(JsonObject e, List<String> ids) {
        JsonArray routine = e.getAsJsonArray("routine");
        JsonArray result = new JsonArray();
        JsonArray merged = new JsonArray();
        JsonObject mergedGroup = null;
        for (JsonElement g : routine) {
            JsonArray keep = new JsonArray();
            for (JsonElement pair : g.getAsJsonObject().getAsJsonArray("exercise_ids")) {
                if (ids.contains(s(pair.getAsJsonObject(), "id"))) {
                    merged.add(pair);
                } else {
                    keep.add(pair);
                }
            }
            if (mergedGroup == null && merged.size() > 0) {
                mergedGroup = obj("type", "superset", "sets", i(g.getAsJsonObject(), "sets"), "setsResult", 0, "color", 0, "exercise_ids", merged);
                result.add(mergedGroup);
            }
            if (keep.size() > 0) {
                g.getAsJsonObject().add("exercise_ids", keep);
                result.add(g);
            }
        }
        e.add("routine", result);
        numberRoutine(e);
    }

    /** Breaks the group at the index into one group per exercise. */
    private static void splitGroup(JsonObject e, int index) {
        JsonArray routine = e.getAsJsonArray("routine");
        JsonArray result = new JsonArray();
        for (int g = 0; g < routine.size(); g++) {
            JsonObject group = routine.get(g).getAsJsonObject();
            if (g != index) {
                result.add(group);
                continue;
            }
            for (JsonElement pair : group.getAsJsonArray("exercise_ids")) {
                JsonArray one = new JsonArray();
                one.add(pair);
                result.add(obj("type", s(pair.getAsJsonObject(), "type"), "sets", i(group, "sets"), "setsResult", 0, "color", 0, "exercise_ids", one));
            }
        }
        e.add("routine", result);
        numberRoutine(e);
    }

    /** Orders the routine groups (workout) or food ids (nutrition) after the ids given. */
    private static void reorder(JsonObject e, List<String> ids) {
        if (e.has("food_ids")) {
            JsonArray order = new JsonArray();
            ids.forEach(order::add);
            e.getAsJsonArray("food_ids").forEach(x -> {
                if (!ids.contains(x.getAsString())) {
                    order.add(x);
                }
            });
            e.add("food_ids", order);
            return;
        }
        List<JsonElement> groups = new ArrayList<>();
        e.getAsJsonArray("routine").forEach(groups::add);
        groups.sort((a, b) -> Integer.compare(rank(a, ids), rank(b, ids)));
        e.add("routine", json(groups));
        numberRoutine(e);
    }

    private static int rank(JsonElement group, List<String> ids) {
        int best = Integer.MAX_VALUE;
        for (JsonElement pair : group.getAsJsonObject().getAsJsonArray("exercise_ids")) {
            int at = ids.indexOf(s(pair.getAsJsonObject(), "id"));
            if (at >= 0) {
                best = Math.min(best, at);
            }
        }
        return best;
    }

    JsonObject copyEvent(JsonObject e, Store.Account client, String date) {
        JsonObject copy = e.deepCopy();
        store.insert("events", copy);
        int id = i(copy, "id");
        copy.addProperty("event_id", id);
        for (String key : new String[]{"workout_id", "diet_id", "task_id", "taskId"}) {
            if (copy.has(key)) {
                copy.addProperty(key, String.valueOf(id));
            }
        }
        renumberItems(copy);
        copy.addProperty("client_id", client.id);
        copy.addProperty("clientName", client.name);
        copy.addProperty("date", date);
        copy.addProperty("complete", 0);
        copy.addProperty("favorite", 0);
        copy.addProperty("recur_id", 0);
        return copy;
    }

    /** Gives a copied event's exercises and foods ids of their own, in the maps, the routine and the food id lists. */
    private void renumberItems(JsonObject e) {
        Map<String, String> ids = new java.util.HashMap<>();
        for (String key : new ArrayList<>(e.keySet())) {
            if (key.endsWith("Map") && e.get(key).isJsonObject()) {
                JsonObject renamed = new JsonObject();
                for (Map.Entry<String, JsonElement> item : e.getAsJsonObject(key).entrySet()) {
                    String id = String.valueOf(store.newId());
                    ids.put(item.getKey(), id);
                    JsonObject value = item.getValue().getAsJsonObject();
                    value.addProperty("id", id);
                    if (value.has("exercise_id")) {
                        value.addProperty("exercise_id", id);
                    }
                    if (value.has("completed")) {
                        value.addProperty("completed", 0.0);
                    }
                    if (value.has("complete")) {
                        // a copy starts without results
                        value.addProperty("complete", 0);
                        value.keySet().removeIf(k -> k.endsWith("Result") && !k.equals("setsResult"));
                        value.addProperty("setsResult", 0);
                        value.add("weightsResult", new JsonArray());
                        value.add("repsResult", new JsonArray());
                    }
                    renamed.add(id, value);
                }
                e.add(key, renamed);
            }
        }
        for (String key : new ArrayList<>(e.keySet())) {
            if (key.endsWith("food_ids") && e.get(key).isJsonArray()) {
                JsonArray renamed = new JsonArray();
                e.getAsJsonArray(key).forEach(id -> renamed.add(ids.getOrDefault(id.getAsString(), id.getAsString())));
                e.add(key, renamed);
            }
        }
        if (e.has("routine")) {
            for (JsonElement group : e.getAsJsonArray("routine")) {
                for (JsonElement pair : group.getAsJsonObject().getAsJsonArray("exercise_ids")) {
                    JsonObject p = pair.getAsJsonObject();
                    p.addProperty("id", ids.getOrDefault(s(p, "id"), s(p, "id")));
                }
            }
        }
    }

    // ---- api/events/api.php

    private JsonElement today(Req r) {
        Store.Account me = r.account;
        Store.Account client = client(r, "client_id");
        String day = Store.today();
        JsonObject result = obj("workout", new JsonArray(), "task", new JsonArray(), "nutrition", new JsonArray());
        List<Store.Account> clients = client == me && !me.isClient() ? store.clientsOf(me) : List.of(client);
        for (Store.Account c : clients) {
            for (JsonObject e : eventsOf(c, null)) {
                if (day.equals(s(e, "date")) && (i(e, "published") == 1 || !me.isClient())) {
                    result.getAsJsonArray(s(e, "eventType")).add(e);
                }
            }
        }
        return data(result);
    }

    /** The client's events from start_date to end_date, grouped by day, paged by offset and limit (in days). */
    private JsonElement range(Req r) {
        Store.Account client = client(r, "client_id", "clientID");
        String start = r.any("0000-00-00", "start_date", "startDate");
        String end = r.any("9999-99-99", "end_date", "endDate");
        if (start.compareTo(end) > 0) {
            String swap = start;
            start = end;
            end = swap;
        }
        TreeMap<String, JsonArray> days = new TreeMap<>();
        for (JsonObject e : eventsOf(client, null)) {
            String date = s(e, "date");
            if (date.compareTo(start) >= 0 && date.compareTo(end) <= 0 && (i(e, "published") == 1 || !r.account.isClient())) {
                days.computeIfAbsent(date, k -> new JsonArray()).add(e);
            }
        }
        int offset = r.integer("offset", 0);
        int limit = r.integer("limit", Integer.MAX_VALUE);
        JsonArray result = new JsonArray();
        int n = 0;
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            if (n++ >= offset && result.size() < limit) {
                result.add(obj("date", day.getKey(), "events", day.getValue()));
            }
        }
        return data(result);
    }

    private JsonElement create(Req r) {
        Store.Account client = client(r, "client_id", "clientID");
        JsonObject e = newEvent(r.account, client, typeOf(r));
        applyFields(r, e);
        return data(e);
    }

    /** Applies the event fields that the request names (title/event, notes, date, times, ...). */
    private static void applyFields(Req r, JsonObject e) {
        String title = r.any(null, "title", "event", "name", "note");
        if (title != null) {
            e.addProperty("note", title);
        }
        String notes = r.any(null, "notes", "long_note", "description");
        if (notes != null) {
            e.addProperty("long_note", notes);
        }
        copy(r, e, "date", "start_time", "end_time", "location", "link", "thumbnail", "youtube_id", "client_note", "image");
        if (r.has("link")) {
            e.addProperty("youtube_id", UserCalls.youtubeId(s(e, "link")));
        }
        for (String key : new String[]{"complete", "published", "showOnSchedule", "order", "attachment_type"}) {
            if (r.has(key)) {
                e.addProperty(key, r.integer(key, 0));
            }
        }
    }

    /** updateEvent: the map's keys (title, date, notes, link, thumbnail, complete, client_note, published) arrive as fields. */
    private JsonElement update(Req r) {
        JsonObject e = event(r);
        Map<String, String> data = r.map("data");
        if (!data.isEmpty()) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                r.fields.put(entry.getKey(), entry.getValue());
            }
        }
        applyFields(r, e);
        return data(e);
    }

    private JsonElement deleteEvents(Req r) {
        JsonArray deleted = new JsonArray();
        List<String> ids = r.list("event_ids");
        if (ids.isEmpty()) {
            ids = r.list("ids");
        }
        for (String id : ids) {
            r.fields.put("__id", id);
            store.table("events").remove(i(event(r, "__id"), "id"));
            deleted.add(id);
        }
        return data(deleted);
    }

    private JsonElement deleteBatches(Req r) {
        int count = 0;
        for (String type : new String[]{"workout", "task", "nutrition"}) {
            for (String id : r.list(type)) {
                r.fields.put("__id", id);
                store.table("events").remove(i(event(r, "__id"), "id"));
                count++;
            }
        }
        return data(obj("deleted", count));
    }

    private JsonElement addItem(Req r) {
        JsonObject e = event(r);
        String itemId = r.any(null, "item_id", "exercise_id", "food_id", "exercise_db_id", "id");
        if ("nutrition".equals(s(e, "eventType"))) {
            JsonObject food = itemId == null ? null : store.record("foods", itemId);
            if (food == null) {
                throw fail("That food is no longer in the list.");
            }
            return data(addFood(e, food));
        }
        JsonObject exercise = itemId == null ? null : store.record("exercises", itemId);
        if (exercise == null) {
            throw fail("That exercise is no longer in the list.");
        }
        return data(addExercise(e, exercise, s(exercise, "routineType"), r.integer("position", -1)));
    }

    /** The event that holds the item, found by the item id when the event id is missing or wrong. */
    private JsonObject holder(Req r, String itemId) {
        String eventId = r.any(null, "event_id", "eventID", "eventId");
        JsonObject e = eventId == null ? null : store.record("events", eventId);
        if (e == null || findItem(e, itemId) == null) {
            e = null;
            for (JsonObject candidate : store.table("events").values()) {
                if (findItem(candidate, itemId) != null) {
                    e = candidate;
                }
            }
        }
        if (e == null) {
            throw fail("This item is no longer in the event.");
        }
        r.fields.put("__id", s(e, "id"));
        return event(r, "__id");
    }

    private JsonElement updateExercise(Req r) {
        String itemId = r.any("", "exercise_id", "item_id", "id");
        JsonObject e = holder(r, itemId);
        JsonObject item = findItem(e, itemId);
        Map<String, String> values = new java.util.LinkedHashMap<>(r.fields);
        values.putAll(r.map("values"));
        copyFrom(values, item, "notes", "time", "rest", "incline", "resistance", "distance", "notesResult", "timeResult", "restResult",
                "inclineResult", "resistanceResult", "distanceResult");
        for (String key : new String[]{"sets", "complete", "setsResult"}) {
            if (values.containsKey(key)) {
                item.addProperty(key, Store.toInt(values.get(key), 0));
            }
        }
        for (String key : new String[]{"reps", "weights", "repsResult", "weightsResult"}) {
            List<String> list = r.list(key);
            if (list.isEmpty()) {
                list = r.list("values[" + key + "]");
            }
            if (!list.isEmpty()) {
                JsonArray array = new JsonArray();
                list.forEach(v -> array.add(json(toNumber(v))));
                item.add(key, array);
            }
        }
        return data(item);
    }

    private static void copyFrom(Map<String, String> values, JsonObject record, String... keys) {
        for (String key : keys) {
            if (values.containsKey(key)) {
                record.addProperty(key, values.get(key));
            }
        }
    }

    private JsonElement updateFood(Req r) {
        String itemId = r.any("", "food_id", "item_id", "id");
        JsonObject e = holder(r, itemId);
        JsonObject item = findItem(e, itemId);
        if (r.has("amount")) {
            item.addProperty("quantity", Double.parseDouble(r.str("amount")));
        }
        copy(r, item, "unit", "meal_time", "notes");
        totals(e);
        return data(item);
    }

    /**
     * updateNutritionSimplifiedFood: the client code sends the simplified item's id as event_id; multiplier is the
     * planned servings (trainer), amount the servings done (client).
     */
    private JsonElement updateSimplified(Req r) {
        String itemId = r.any("", "food_id", "event_id");
        JsonObject e = holder(r, itemId);
        JsonObject item = findItem(e, itemId);
        if (r.has("multiplier")) {
            item.addProperty("quantity", Double.parseDouble(r.str("multiplier")));
        }
        if (r.has("amount")) {
            item.addProperty("completed", Double.parseDouble(r.str("amount")));
        }
        totals(e);
        return data(item);
    }

    private JsonElement logMacros(Req r) {
        JsonObject e = event(r);
        JsonObject food = store.record("foods", r.str("food_id", ""));
        if (food == null) {
            throw fail("That food is no longer in the list.");
        }
        JsonObject item = addFood(e, food);
        item.addProperty("quantity", r.has("multiplier") ? Double.parseDouble(r.str("multiplier")) : 1);
        totals(e);
        return data(e);
    }

    /** Switches the nutrition between its foods and the simplified servings (protein, carbs, ..., water), keeping both. */
    private JsonElement simplified(Req r, int value) {
        JsonObject e = event(r);
        if (!"nutrition".equals(s(e, "eventType"))) {
            throw fail("Only nutrition can be simplified.");
        }
        if (i(e, "simplified") != value) {
            String away = value == 1 ? "standard_" : "simplified_";
            String back = value == 1 ? "simplified_" : "standard_";
            e.add(away + "foodMap", e.get("foodMap"));
            e.add(away + "food_ids", e.get("food_ids"));
            if (!e.has(back + "foodMap") && value == 1) {
                JsonObject servings = new JsonObject();
                JsonArray ids = new JsonArray();
                for (JsonElement ref : store.referenceList("simplifiedFoods")) {
                    JsonObject item = ref.getAsJsonObject();
                    String id = String.valueOf(store.newId());
                    item.addProperty("id", id);
                    item.addProperty("completed", 0.0);
                    servings.add(id, item);
                    ids.add(id);
                }
                e.add(back + "foodMap", servings);
                e.add(back + "food_ids", ids);
            }
            e.add("foodMap", e.remove(back + "foodMap"));
            e.add("food_ids", e.remove(back + "food_ids"));
            e.addProperty("simplified", value);
            totals(e);
        }
        return data(e);
    }

    private JsonElement deleteItem(Req r) {
        // both of the app's calls send the item's own id where the event id goes (the workout one adds the exercise's type as item_id)
        String itemId = r.any("", "event_id");
        JsonObject e = holder(r, itemId);
        removeItem(e, itemId);
        return data(itemId);
    }

    private JsonElement deleteSuperset(Req r) {
        JsonObject e = event(r);
        int index = r.integer("superset_id", 0) - 1;
        JsonArray routine = e.getAsJsonArray("routine");
        if (index >= 0 && index < routine.size()) {
            for (JsonElement pair : routine.get(index).getAsJsonObject().getAsJsonArray("exercise_ids")) {
                removeItem(e, s(pair.getAsJsonObject(), "id"));
            }
        }
        return data(e);
    }

    private JsonElement replaceItem(Req r) {
        // replaceFood sends the food being replaced as event_id and the picked library food as item_id
        boolean food = "nutrition".equals(r.str("event_type"));
        String itemId = food ? r.str("event_id", "") : r.any("", "item_id", "exercise_id", "food_id");
        JsonObject e = holder(r, itemId);
        JsonObject item = findItem(e, itemId);
        String replacement = food ? r.str("item_id") : r.any(null, "replacement_id", "new_item_id", "new_exercise_id", "replacement");
        JsonObject source = replacement == null ? null : store.record("nutrition".equals(s(e, "eventType")) ? "foods" : "exercises", replacement);
        if (source == null) {
            throw fail("Please choose the replacement.");
        }
        if ("nutrition".equals(s(e, "eventType"))) {
            item.addProperty("name", s(source, "name"));
            item.addProperty("unit", s(source, "unit"));
            for (String key : new String[]{"calories", "protein", "carbs", "fat"}) {
                item.addProperty(key, d(source, key));
            }
            totals(e);
        } else {
            // the replacement takes its own type (exercise or cardio) and defaults from the library exercise, in the replaced one's place
            JsonObject fresh = addExercise(obj("routine", new JsonArray(), "exerciseMap", new JsonObject(), "cardioMap", new JsonObject()),
                    source, s(source, "routineType"), -1);
            fresh.addProperty("id", itemId);
            fresh.addProperty("exercise_id", itemId);
            e.getAsJsonObject("exerciseMap").remove(itemId);
            e.getAsJsonObject("cardioMap").remove(itemId);
            e.getAsJsonObject("cardio".equals(s(fresh, "type")) ? "cardioMap" : "exerciseMap").add(itemId, fresh);
            for (JsonElement group : e.getAsJsonArray("routine")) {
                for (JsonElement pair : group.getAsJsonObject().getAsJsonArray("exercise_ids")) {
                    if (s(pair.getAsJsonObject(), "id").equals(itemId)) {
                        pair.getAsJsonObject().addProperty("type", s(fresh, "type"));
                    }
                }
            }
            numberRoutine(e);
            item = fresh;
        }
        return data(item);
    }

    private JsonElement splitSuperset(Req r) {
        JsonObject e = event(r);
        String itemId = r.any("", "exercise_id", "item_id");
        JsonArray routine = e.getAsJsonArray("routine");
        for (int g = 0; g < routine.size(); g++) {
            for (JsonElement pair : routine.get(g).getAsJsonObject().getAsJsonArray("exercise_ids")) {
                if (s(pair.getAsJsonObject(), "id").equals(itemId)) {
                    splitGroup(e, g);
                    return data(e);
                }
            }
        }
        return data(e);
    }

    private JsonElement createSuperset(Req r) {
        List<String> ids = new ArrayList<>();
        for (Map<String, String> row : r.rows("exercise_ids")) {
            ids.add(row.get("id"));
        }
        if (ids.isEmpty()) {
            throw fail("Choose the exercises for the superset.");
        }
        JsonObject e = r.has("event_id") ? event(r) : holder(r, ids.get(0));
        groupItems(e, ids);
        return data(e);
    }

    private JsonElement routineOrder(Req r) {
        JsonObject e = event(r);
        List<String> ids = new ArrayList<>();
        for (Map<String, String> row : r.rows("new_order")) {
            ids.add(row.get("id"));
        }
        if (ids.isEmpty()) {
            ids = r.list("new_order");
        }
        reorder(e, ids);
        return data(e);
    }

    private JsonElement copyToClients(Req r) {
        JsonObject e = event(r);
        JsonArray copies = new JsonArray();
        List<String> clients = r.list("additional_client_ids");
        String date = r.any(s(e, "date"), "start_date", "date", "date_range");
        for (String id : clients) {
            JsonObject copy = copyEvent(e, client(withField(r, "__client", id), "__client"), date);
            // the copy dialog's new name, and its status (0 draft, 1 published), which the app sends as num_items
            copy.addProperty("note", r.any(s(e, "note"), "name"));
            copy.addProperty("published", r.integer("num_items", i(e, "published")));
            copies.add(copy);
        }
        return data(copies);
    }

    /**
     * applyAdditionalOptions: publish (apply_action 1) or draft (0), the colour, the tag (description, shape), the notes, the
     * start date and time; the repeat (recurrence 1 daily, 2 weekly) makes interval copies after the event; then a copy for
     * each extra client.
     */
    private JsonElement applyOptions(Req r) {
        JsonObject e = event(r);
        e.addProperty("published", r.integer("apply_action", i(e, "published")));
        copy(r, e, "color", "description", "shape");
        if (r.has("notes")) {
            e.addProperty("long_note", r.str("notes"));
        }
        e.addProperty("date", r.any(s(e, "date"), "start_date"));
        e.addProperty("start_time", r.any(s(e, "start_time"), "start_time"));
        int repeat = r.integer("recurrence", 0);
        int times = r.integer("interval", 0);
        if ((repeat == 1 || repeat == 2) && times > 0) {
            java.time.LocalDate start = java.time.LocalDate.parse(s(e, "date"));
            recur(e, repeat == 2 ? "weekly" : "daily", (repeat == 2 ? start.plusWeeks(times) : start.plusDays(times)).toString(), "");
        }
        return copyToClients(r);
    }

    /** copyAndEdit: the app sends the chosen client's id in the call's first field (workout focus, task name, nutrition calories). */
    private JsonElement copyAndEdit(Req r) {
        JsonObject e = event(r);
        String field = "task".equals(s(e, "eventType")) ? "name" : "nutrition".equals(s(e, "eventType")) ? "calories" : "focus";
        Store.Account client = r.has(field) ? client(r, field) : store.accounts.get(i(e, "client_id"));
        r.fields.remove(field);
        JsonObject copy = copyEvent(e, client, s(e, "date"));
        applyFields(r, copy);
        return data(copy);
    }

    private JsonElement favorite(Req r) {
        JsonObject e = event(r);
        JsonObject copy = copyEvent(e, store.accounts.get(i(e, "client_id")), s(e, "date"));
        copy.addProperty("favorite", 1);
        copy.addProperty("owner_id", store.ownerOf(r.account));
        return data(copy);
    }

    private JsonElement copyToSelf(Req r) {
        JsonObject e = event(r);
        int copies = Math.max(1, r.integer("num_copies", 1));
        JsonArray result = new JsonArray();
        java.time.LocalDate date;
        try {
            date = java.time.LocalDate.parse(r.any(s(e, "date"), "start_date", "date"));
        } catch (Exception ex) {
            date = java.time.LocalDate.now();
        }
        // day_order repeats every N days ("2") or on the listed week days ("mon,wed"); without it the copies go weekly.
        String order = r.any(null, "day_order");
        for (int n = 0; result.size() < copies && n < 3660; n++) {
            java.time.LocalDate day = order == null ? date.plusWeeks(n) : date.plusDays(n);
            if (order != null && !(order.matches("\\d+") ? n % Integer.parseInt(order) == 0
                    : order.contains(day.getDayOfWeek().name().substring(0, 3).toLowerCase()))) {
                continue;
            }
            JsonObject copy = copyEvent(e, r.account, day.toString());
            applyFields(r, copy);
            copy.addProperty("date", day.toString());
            result.add(copy);
        }
        return data(result);
    }

    private JsonElement reminder(Req r) {
        JsonObject e = event(r);
        String duration = r.any(null, "duration", "reminder", "reminder_duration", "time");
        e.addProperty("reminder", duration);
        return data(e);
    }
}
