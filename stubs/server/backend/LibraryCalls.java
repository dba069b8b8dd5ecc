// Stand-in for the app's backend: the exercise and food libraries, muscle groups and levels.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class LibraryCalls extends Calls {
    LibraryCalls(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, BackendServer.Handler> routes) {
        routes.put("/exerFoodListAddEditDeleteMobWeb.php", this::exercisesAndFoods);
        routes.put("/muscleGroupListAddEditDeleteMobWeb.php", this::muscleGroups);
    }

    /** The library records that the account sees: the defaults it has not hidden, and its trainer's (or its own) items. */
    private JsonArray visible(Store.Account me, String kind) {
        int owner = store.ownerOf(me);
        JsonArray rows = new JsonArray();
        for (JsonObject item : store.table(kind).values()) {
            int itemOwner = i(item, "owner_id");
            boolean hidden = item.has("hidden_for") && item.getAsJsonArray("hidden_for").contains(json(owner));
            if ((itemOwner == 0 && !hidden) || itemOwner == owner) {
                rows.add("exercises".equals(kind) ? exerciseRow(item) : foodRow(item));
            }
        }
        return rows;
    }

    private static JsonObject exerciseRow(JsonObject x) {
        JsonObject row = x.deepCopy();
        row.addProperty("exerciseID", s(x, "id"));
        row.addProperty("itemDBID", s(x, "id"));
        row.remove("hidden_for");
        return row;
    }

    private static JsonObject foodRow(JsonObject f) {
        JsonObject row = f.deepCopy();
        row.addProperty("foodID", s(f, "id"));
        row.addProperty("food_id", s(f, "id"));
        row.addProperty("itemDBID", s(f, "id"));
        row.addProperty("foodName", s(f, "name"));
        row.remove("hidden_for");
        return row;
    }

    /** exerFoodListAddEditDeleteMobWeb.php: list, add, edit, delete and precreated items, for selector exercise or food. */
    private JsonElement exercisesAndFoods(Req r) {
        Store.Account me = auth(r);
        String kind = "food".equals(r.str("selector")) ? "foods" : "exercises";
        String operation = r.str("operation", "list").toLowerCase();
        int owner = store.ownerOf(me);
        String message = "";
        if (operation.contains("precreated")) {
            for (JsonElement p : store.referenceList("exercises".equals(kind) ? "precreatedExercises" : "precreatedFoods")) {
                JsonObject item = p.getAsJsonObject();
                item.addProperty("owner_id", owner);
                item.addProperty("defaultItem", "0");
                store.insert(kind, item);
            }
            return ok("The pre-created " + ("foods".equals(kind) ? "foods have" : "exercises have") + " been added to your list.");
        }
        if (operation.contains("delete")) {
            JsonObject item = store.record(kind, r.any("", "item_db_id", "itemDBID"));
            if (item == null) {
                throw fail("This item is no longer in the list.");
            }
            if (i(item, "owner_id") == 0) {
                JsonArray hidden = item.has("hidden_for") ? item.getAsJsonArray("hidden_for") : new JsonArray();
                hidden.add(owner);
                item.add("hidden_for", hidden);
            } else if (i(item, "owner_id") == owner) {
                store.table(kind).remove(i(item, "id"));
            } else {
                throw fail("You cannot delete this item.");
            }
            message = "Deleted.";
        } else if (operation.equals("add") || operation.equals("edit") || operation.contains("update")) {
            JsonObject item;
            if (operation.equals("add")) {
                item = obj("owner_id", owner, "defaultItem", "0");
                if ("exercises".equals(kind)) {
                    // the library rows read these as strings (filter, equipment label)
                    item.addProperty("equipment", "");
                    item.add("equipmentIDs", new JsonArray());
                    item.addProperty("imageLink", "");
                }
                store.insert(kind, item);
            } else {
                item = store.record(kind, r.any("", "item_db_id", "itemDBID"));
                if (item == null) {
                    throw fail("This item is no longer in the list.");
                }
                if (i(item, "owner_id") == 0) {
                    // editing a default makes the trainer's own copy and hides the default
                    JsonArray hidden = item.has("hidden_for") ? item.getAsJsonArray("hidden_for") : new JsonArray();
                    hidden.add(owner);
                    item.add("hidden_for", hidden);
                    item = item.deepCopy();
                    item.remove("hidden_for");
                    item.addProperty("owner_id", owner);
                    item.addProperty("defaultItem", "0");
                    store.insert(kind, item);
                }
            }
            String name = r.str("item_db_name", s(item, "exercises".equals(kind) ? "exerciseName" : "name")).trim();
            if (name.isEmpty()) {
                throw fail("Please enter a name.");
            }
            copy(r, item, "link");
            if ("exercises".equals(kind)) {
                item.addProperty("exerciseName", name);
                if (r.has("param2")) {
                    item.addProperty("muscleGroup", r.str("param2"));
                    item.addProperty("routineType", r.str("param2").equalsIgnoreCase("cardio") ? "cardio" : "strength");
                }
                if (r.has("param3")) {
                    item.addProperty("muscleID", r.str("param3"));
                }
                if (r.has("param4")) {
                    item.addProperty("exerciseLevelID", r.str("param4"));
                }
                if (r.has("param6")) {
                    item.addProperty("exerciseLevel", r.str("param6"));
                }
                if (r.has("param8")) {
                    item.addProperty("exerciseNotes", r.str("param8"));
                }
                if (!r.list("param5").isEmpty()) {
                    item.add("equipmentIDs", json(r.list("param5")));
                    item.addProperty("equipment", String.join(", ", r.list("param7")));
                }
                if (!r.files.isEmpty()) {
                    Req.Upload image = r.files.values().iterator().next();
                    item.addProperty("imageLink", MediaCalls.storeUpload(store, r, image.bytes, image.contentType, image.fileName));
                }
            } else {
                item.addProperty("name", name);
                String[] macros = {"calories", "protein", "carbs", "fat"};
                for (int k = 0; k < 4; k++) {
                    if (r.has("param" + (k + 2))) {
                        item.addProperty(macros[k], r.str("param" + (k + 2)));
                    }
                }
            }
            message = "Saved.";
            JsonObject reply = ok(message);
            reply.add("data", "exercises".equals(kind) ? exerciseRow(item) : foodRow(item));
            if (!operation.equals("add") && !operation.equals("edit")) {
                return reply; // editUpdateExerciseGroupDetail reads data{item_db_id, ...}
            }
        }
        JsonArray rows = visible(me, kind);
        JsonObject reply = ok(message);
        if (rows.size() == 0 && "exercises".equals(kind)) {
            reply.addProperty("success", "2"); // an empty list: the screen offers the pre-created exercises
            reply.addProperty("message", "Your exercise list is empty.");
        }
        reply.add("data", rows);
        return reply;
    }

    /** muscleGroupListAddEditDeleteMobWeb.php: muscle groups, equipment and levels for the exercise editor. */
    private JsonElement muscleGroups(Req r) {
        auth(r);
        JsonObject reply = ok("");
        JsonArray groups = store.referenceList("muscleGroups");
        List<JsonElement> equipment = store.referenceList("equipment").asList();
        for (int k = 0; k < groups.size() && k < equipment.size(); k++) {
            // each row also carries one equipment entry, as the editor reads both lists from data
            groups.get(k).getAsJsonObject().add("equipmentID", equipment.get(k).getAsJsonObject().get("equipmentID"));
            groups.get(k).getAsJsonObject().add("equipmentItem", equipment.get(k).getAsJsonObject().get("equipmentItem"));
        }
        reply.add("data", groups);
        reply.add("dataLevel", store.referenceList("levels"));
        reply.add("dataEquipment", store.referenceList("equipment"));
        return reply;
    }
}
