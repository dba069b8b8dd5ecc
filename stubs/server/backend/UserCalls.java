// Stand-in for the app's backend: preferences, tags and client profiles (api/user, api/users), recipes, wearables,
// PAR-Q, notifications, achievements, compliance, client notes and start-up data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UserCalls extends Calls {
    private static final String[] EDIT_KEYS = {"workout", "diet", "task", "assessment", "assessmentList", "food", "exercise"};

    UserCalls(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, BackendServer.Handler> routes) {
        Map<String, BackendServer.Handler> user = table();
        user.put("getUserPreferences", r -> data(preferences(r.account)));
        user.put("getDataPermissions", r -> data(dataPermissions(r.account)));
        user.put("updateDataPermissions", this::updateDataPermissions);
        user.put("getPushNotificationSettings", r -> data(pushSettings(r.account)));
        user.put("updatePushNotificationSettings", this::updatePushSetting);
        user.put("updateMeasurementSystem", this::measurementSystem);
        user.put("getInitData", this::initData);
        user.put("getWelcomeLinks", r -> data(welcomeLinks(r.account)));
        user.put("updateWelcomeLink", this::updateWelcomeLink);
        user.put("deleteWelcomeLink", this::deleteWelcomeLink);
        user.put("getHelpCenterLinks", this::helpCenter);
        user.put("disableOnboarding", this::disableOnboarding);
        user.put("getCustomLink", r -> data(customLink(r.account)));
        Map<String, BackendServer.Handler> users = table();
        users.put("getAllUsersByAccount", this::allUsers);
        users.put("getAllTags", r -> data(tags(r.account)));
        users.put("getClientTags", r -> data(clientTags(client(r, "client_id"))));
        users.put("createTag", this::createTag);
        users.put("deleteTag", this::deleteTag);
        users.put("updateTagColor", this::tagColor);
        users.put("addTagToClient", this::addTag);
        users.put("removeTagFromClient", this::removeTag);
        users.put("getClientProfileData", r -> data(profile(client(r, "client_id"))));
        users.put("updateClientProfileData", this::updateProfile);
        Map<String, BackendServer.Handler> recipes = table();
        recipes.put("readRecipes", this::readRecipes);
        recipes.put("getRecipes", this::readRecipes);
        recipes.put("createRecipe", this::createRecipe);
        Map<String, BackendServer.Handler> wearables = table();
        wearables.put("createHealthData", this::createHealthData);
        wearables.put("createActivityData", this::createActivityData);
        wearables.put("createSteps", this::createSteps);
        wearables.put("updateSteps", this::updateSteps);
        wearables.put("deleteSteps", this::deleteSteps);
        wearables.put("purgeData", this::purgeData);
        wearables.put("readSteps", this::readSteps);
        wearables.put("readActivityData", r -> data(readings(r, "activity")));
        wearables.put("readHealthData", r -> data(readings(r, null)));
        // Calls whose path the client code does not fix: answered at any api/<name>/api.php by their action.
        Map<String, BackendServer.Handler> other = table();
        other.put("getNotifications", this::notifications);
        other.put("getNotificationsFeed", this::notifications);
        other.put("getReactionOptions", r -> data(store.referenceList("reactionOptions")));
        other.put("reactToNotification", this::react);
        other.put("reactToEvent", this::react);
        other.put("getAllAchievements", this::achievements);
        other.put("getAchievements", this::achievements);
        other.put("getWeeklyCompliance", r -> data(compliance(client(r, "client_id"), LocalDate.now().minusDays(6), LocalDate.now())));
        other.put("getMonthlyCompliance", r -> data(compliance(client(r, "client_id"), LocalDate.now().minusDays(29), LocalDate.now())));
        other.put("getComplianceInRange", r -> data(compliance(client(r, "client_id"),
                LocalDate.parse(r.any(LocalDate.now().toString(), "from_date", "start_date")),
                LocalDate.parse(r.any(LocalDate.now().toString(), "to_date", "end_date")))));
        other.put("getClientNotes", r -> data(notes(client(r, "client_id", "clientID"))));
        other.put("getMostRecentNote", this::recentNote);
        other.put("addClientNote", this::addNote);
        other.put("createClientNote", this::addNote);
        other.put("updateClientNote", this::updateNote);
        other.put("deleteClientNote", this::deleteNote);
        other.put("emailClientParqRequest", this::parqRequest);
        other.put("", this::parqRequest); // MiscRepository.emailClientParqRequest sends no action
        api(routes, "/api/user/api.php", user);
        api(routes, "/api/users/api.php", users);
        api(routes, "/api/recipes/api.php", recipes);
        api(routes, "/api/wearables/api.php", wearables);
        api(routes, null, other);
        routes.put("/emailParqRequestMobWeb.php", r -> {
            auth(r);
            return parqRequest(r);
        });
    }

    // ---- preferences

    private JsonObject preferences(Store.Account a) {
        Store.Account trainer = a.isClient() ? store.accounts.get(a.trainerId) : a;
        JsonObject edit = new JsonObject();
        for (int k = 0; k < EDIT_KEYS.length; k++) {
            edit.addProperty(EDIT_KEYS[k], trainer == null ? "1" : trainer.setting(AccountCalls.PERMISSIONS[k], "1"));
        }
        JsonObject reminders = new JsonObject();
        for (String type : new String[]{"workout", "task", "nutrition", "simplified_nutrition"}) {
            reminders.add(type, obj("id", type, "user_id_number", String.valueOf(a.id), "event_type", type,
                    "time", a.setting("reminder_" + type + "_time", "08:00:00"), "enabled", a.setting("reminder_" + type, "0"),
                    "message", "Time for your " + type.replace('_', ' ') + "!"));
        }
        return obj("account_type", a.type, "isMAXUser", 0, "user_id_number", a.id,
                "notification_settings", pushSettings(a), "measurement_system", a.setting("measurement_system", "imperial"),
                "is_24_hour_time", Store.toInt(a.setting("is_24_hour_time", "0"), 0), "showOnboarding", Store.toInt(a.setting("showOnboarding", "1"), 1),
                "helpLink", "", "data_preferences", dataPermissions(a), "edit_permissions", edit,
                "automated_emails", obj("client", obj("workout_update", a.setting("workout_update", "1"), "nutrition_update", a.setting("nutrition_update", "1"),
                                "task_update", a.setting("task_update", "1"), "schedule_update", a.setting("schedule_update", "1"), "chat_message", a.setting("chat_message", "1")),
                        "trainer", obj("workout_complete", a.setting("workout_complete", "1"), "nutrition_complete", a.setting("nutrition_complete", "1"),
                                "task_complete", a.setting("task_complete", "1"), "chat_message", a.setting("trainer_chat_message", "1"), "cc_on_emails", a.setting("cc_on_emails", "0"))),
                "event_reminders", reminders);
    }

    private JsonObject dataPermissions(Store.Account a) {
        JsonObject map = new JsonObject();
        for (JsonElement t : store.referenceList("dataPermissionTypes")) {
            JsonObject type = t.getAsJsonObject();
            String key = s(type, "type");
            map.add(key, obj("id", key, "type", key, "name", s(type, "name"), "description", s(type, "description"),
                    "value", Store.toInt(a.setting("data_" + key, "0"), 0)));
        }
        return map;
    }

    private JsonElement updateDataPermissions(Req r) {
        JsonObject known = dataPermissions(r.account);
        Map<String, String> values = new java.util.LinkedHashMap<>(r.fields);
        values.putAll(r.map("permissions"));
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (known.has(e.getKey())) {
                r.account.settings.addProperty("data_" + e.getKey(), e.getValue());
            }
        }
        return data(dataPermissions(r.account));
    }

    private JsonObject pushSettings(Store.Account a) {
        JsonObject map = new JsonObject();
        for (JsonElement t : store.referenceList("pushNotificationTypes")) {
            JsonObject type = t.getAsJsonObject();
            String key = s(type, "type");
            map.add(key, obj("id", key, "name", s(type, "name"), "type", key, "description", s(type, "description"),
                    "allow_emit", Store.toInt(a.setting("push_" + key, "1"), 1)));
        }
        return map;
    }

    private JsonElement updatePushSetting(Req r) {
        String type = r.str("type", "");
        if (!pushSettings(r.account).has(type)) {
            throw fail("Unknown notification type: " + type);
        }
        r.account.settings.addProperty("push_" + type, r.str("allow_emit", "1"));
        return data(pushSettings(r.account));
    }

    private JsonElement measurementSystem(Req r) {
        String system = r.str("system", "");
        if (!"metric".equals(system) && !"imperial".equals(system)) {
            throw fail("Choose metric or imperial.");
        }
        r.account.settings.addProperty("measurement_system", system);
        return data(obj("measurement_system", system));
    }

    private JsonElement initData(Req r) {
        Store.Account a = r.account;
        Store.Account trainer = a.isClient() ? store.accounts.get(a.trainerId) : a;
        JsonObject welcome = welcomeLinks(a).getAsJsonObject(a.isClient() ? "client" : "trainer");
        JsonArray categories = new ProgramCalls(store).categories(a);
        return data(obj("user", preferences(a),
                "onboarding", obj("first_login", obj("show", Store.toInt(a.setting("showOnboarding", "1"), 1), "link", s(welcome, "welcome_link"),
                                "youtube_id", s(welcome, "youtube_id")),
                        "generic_program_automation", obj("show", categories.size() > 0 && a.isClient() ? 1 : 0, "categories", categories)),
                "custom_app_data", obj("backgroundColor", trainer != null ? trainer.setting("backgroundColor", "#FFFFFF") : "#FFFFFF",
                        "textColor", trainer != null ? trainer.setting("textColor", "#000000") : "#000000", "logo", trainer != null ? trainer.setting("logo", "") : ""),
                "trainer_data", obj("trainerPageAddress", trainer != null ? trainer.prop("pageAddress") : "",
                        "trainerProfilePic", trainer != null ? trainer.prop("profile_pic") : "")));
    }

    private JsonObject welcomeLinks(Store.Account a) {
        Store.Account owner = store.accounts.get(store.ownerOf(a));
        JsonObject links = new JsonObject();
        for (String type : new String[]{"trainer", "client"}) {
            String link = owner == null ? "" : owner.setting("welcome_" + type, "");
            links.add(type, obj("welcome_link", link, "default", link.isEmpty() ? 1 : 0, "youtube_id", youtubeId(link)));
        }
        return links;
    }

    static String youtubeId(String link) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:v=|youtu\\.be/|embed/)([A-Za-z0-9_-]{6,})").matcher(link);
        return m.find() ? m.group(1) : "";
    }

    private JsonElement updateWelcomeLink(Req r) {
        String type = r.any("client", "account_type", "type");
        r.account.settings.addProperty("welcome_" + type, r.any("", "link", "welcome_link"));
        return data(welcomeLinks(r.account));
    }

    private JsonElement deleteWelcomeLink(Req r) {
        r.account.settings.remove("welcome_" + r.any("client", "account_type", "type"));
        return data(welcomeLinks(r.account));
    }

    private JsonElement helpCenter(Req r) {
        JsonObject welcome = welcomeLinks(r.account).getAsJsonObject(r.account.isClient() ? "client" : "trainer");
        return data(obj("welcome", s(welcome, "welcome_link"), "youtube_id", s(welcome, "youtube_id"), "help", null, "faq", null,
                "showOnboarding", Store.toInt(r.account.setting("showOnboarding", "1"), 1)));
    }

    private JsonElement disableOnboarding(Req r) {
        r.account.settings.addProperty("showOnboarding", "0");
        return data(obj("showOnboarding", 0));
    }

    private String customLink(Store.Account a) {
        Store.Account trainer = store.accounts.get(store.ownerOf(a));
        return trainer == null ? "" : trainer.prop("pageAddress");
    }

    // ---- users, tags, profiles

    private JsonObject external(Store.Account c, boolean withCompliance, LocalDate from, LocalDate to) {
        Store.Account trainer = store.accounts.get(c.trainerId);
        JsonObject o = obj("user_id_number", String.valueOf(c.id), "user_trainer_id", String.valueOf(c.trainerId),
                "trainer_user_name", trainer != null ? trainer.name : "", "trainer_user_email", trainer != null ? trainer.email : "",
                "gym_id", c.gymId, "chain_id", 0, "user_name", c.name, "user_id", c.email, "user_email", c.email,
                "profile_pic", c.prop("profile_pic"), "birthdate", c.prop("birthdate"), "phone", c.prop("phone"), "goals", c.prop("goals"),
                "likes", c.prop("likes"), "dislikes", c.prop("dislikes"), "injuries", c.prop("injuries"),
                "onlinePARQExists", store.where("parq", "client_id", c.id).isEmpty() ? 0 : 1, "par_q", c.prop("par_q"),
                "contract", c.prop("contract"), "date_create", c.signUpDate, "last_login", c.lastLogin, "sex", c.prop("sex"),
                "sex_id", "female".equals(c.prop("sex")) ? 2 : "male".equals(c.prop("sex")) ? 1 : 0, "account_type", c.type,
                "tags", clientTags(c));
        if (withCompliance) {
            JsonObject compliance = compliance(c, from, to);
            compliance.addProperty("user_id_number", String.valueOf(c.id));
            compliance.addProperty("user_trainer_id", String.valueOf(c.trainerId));
            compliance.addProperty("gym_id", String.valueOf(c.gymId));
            compliance.addProperty("chain_id", "0");
            o.add("compliance", compliance);
        }
        return o;
    }

    private JsonElement allUsers(Req r) {
        boolean compliance = r.integer("include_compliance", 0) == 1;
        LocalDate to = LocalDate.parse(r.any(LocalDate.now().toString(), "to_date"));
        LocalDate from = LocalDate.parse(r.any(to.minusDays(6).toString(), "from_date"));
        JsonArray rows = new JsonArray();
        for (Store.Account c : store.clientsOf(r.account)) {
            rows.add(external(c, compliance, from, to));
        }
        return data(rows);
    }

    private JsonArray tags(Store.Account a) {
        JsonArray rows = new JsonArray();
        for (JsonObject t : store.where("tags", "owner_id", store.ownerOf(a))) {
            rows.add(tagJson(t));
        }
        return rows;
    }

    private static JsonObject tagJson(JsonObject t) {
        return obj("id", i(t, "id"), "name", s(t, "name"), "color", s(t, "color"));
    }

    private JsonArray clientTags(Store.Account c) {
        JsonArray rows = new JsonArray();
        for (JsonObject link : store.where("client_tags", "client_id", c.id)) {
            JsonObject t = store.record("tags", s(link, "tag_id"));
            if (t != null) {
                rows.add(tagJson(t));
            }
        }
        return rows;
    }

    private JsonObject tag(Req r) {
        JsonObject t = store.record("tags", r.str("tag_id", ""));
        if (t == null || i(t, "owner_id") != store.ownerOf(r.account)) {
            throw fail("This tag no longer exists.");
        }
        return t;
    }

    private JsonObject tagNamed(Store.Account a, String name) {
        for (JsonObject t : store.where("tags", "owner_id", store.ownerOf(a))) {
            if (s(t, "name").equalsIgnoreCase(name)) {
                return t;
            }
        }
        return null;
    }

    private JsonElement createTag(Req r) {
        String name = r.str("tag_name", "").trim();
        if (name.isEmpty()) {
            throw fail("Please enter a name for the tag.");
        }
        if (tagNamed(r.account, name) != null) {
            throw fail("A tag with this name already exists.");
        }
        return data(tagJson(store.insert("tags", obj("owner_id", store.ownerOf(r.account), "name", name, "color", "607D8B"))));
    }

    private JsonElement deleteTag(Req r) {
        JsonObject t = tag(r);
        store.table("tags").remove(i(t, "id"));
        store.table("client_tags").values().removeIf(link -> i(link, "tag_id") == i(t, "id"));
        return data(obj("tag_id", i(t, "id")));
    }

    private JsonElement tagColor(Req r) {
        JsonObject t = tag(r);
        t.addProperty("color", r.str("color", s(t, "color")));
        return data(tagJson(t));
    }

    private JsonElement addTag(Req r) {
        Store.Account c = client(r, "client_id");
        String name = r.str("tag_name", "").trim();
        if (name.isEmpty()) {
            throw fail("Please enter a tag.");
        }
        JsonObject t = tagNamed(r.account, name);
        if (t == null) {
            t = store.insert("tags", obj("owner_id", store.ownerOf(r.account), "name", name, "color", "607D8B"));
        }
        for (JsonObject link : store.where("client_tags", "client_id", c.id)) {
            if (i(link, "tag_id") == i(t, "id")) {
                return data(tagJson(t));
            }
        }
        store.insert("client_tags", obj("client_id", c.id, "tag_id", i(t, "id")));
        return data(tagJson(t));
    }

    private JsonElement removeTag(Req r) {
        Store.Account c = client(r, "client_id");
        JsonObject t = tag(r);
        store.table("client_tags").values().removeIf(link -> i(link, "client_id") == c.id && i(link, "tag_id") == i(t, "id"));
        return data(clientTags(c));
    }

    private JsonObject profile(Store.Account c) {
        Store.Account trainer = store.accounts.get(c.trainerId);
        return obj("user_email", c.prop("notification_email").isEmpty() ? c.email : c.prop("notification_email"), "user_name", c.name,
                "user_id", c.email, "user_trainer_id", trainer != null ? String.valueOf(trainer.id) : "", "phone", c.prop("phone"),
                "measurement_system", c.setting("measurement_system", "imperial"), "goals", c.prop("goals"), "likes", c.prop("likes"),
                "dislikes", c.prop("dislikes"), "injuries", c.prop("injuries"), "height", c.prop("height"),
                "height_units", c.prop("height_units").isEmpty() ? null : Double.parseDouble(c.prop("height_units")),
                "sex_id", "female".equals(c.prop("sex")) ? 2 : "male".equals(c.prop("sex")) ? 1 : 0, "birthdate", c.prop("birthdate"),
                "par_q", c.prop("par_q"), "contract", c.prop("contract"), "profile_pic", c.prop("profile_pic"));
    }

    /** new_<field> values replace the profile's; a file part (multipart) becomes the new contract or PAR-Q document. */
    private JsonElement updateProfile(Req r) {
        Store.Account c = client(r, "client_id");
        Map<String, String> values = new java.util.LinkedHashMap<>(r.fields);
        values.putAll(r.map("parameters"));
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (!e.getKey().startsWith("new_")) {
                continue;
            }
            String field = e.getKey().substring(4);
            if ("measurement_system".equals(field)) {
                c.settings.addProperty(field, e.getValue());
            } else if ("name".equals(field) || "user_name".equals(field)) {
                c.name = e.getValue();
            } else {
                c.p.addProperty(field, e.getValue());
            }
        }
        for (Map.Entry<String, Req.Upload> file : r.files.entrySet()) {
            String url = MediaCalls.storeUpload(store, r, file.getValue().bytes, file.getValue().contentType, file.getValue().fileName);
            boolean parq = file.getKey().contains("par_q") || (!file.getKey().contains("contract") && r.has("old_par_q") && !r.has("old_contract"));
            c.p.addProperty(parq ? "par_q" : "contract", url);
        }
        return data(profile(c));
    }

    // ---- recipes

    private JsonElement readRecipes(Req r) {
        String pattern = r.str("pattern", "").toLowerCase();
        List<String> tagFilter = new ArrayList<>(r.map("tags").values());
        JsonArray rows = new JsonArray();
        for (JsonObject recipe : store.table("recipes").values()) {
            int owner = i(recipe, "owner_id");
            if (owner != 0 && owner != store.ownerOf(r.account)) {
                continue;
            }
            boolean match = pattern.isEmpty() || s(recipe, "name").toLowerCase().contains(pattern) || s(recipe, "ingredients").toLowerCase().contains(pattern);
            if (match && !tagFilter.isEmpty()) {
                match = false;
                for (JsonElement t : recipe.getAsJsonArray("tags")) {
                    match |= tagFilter.contains(s(t.getAsJsonObject(), "id")) || tagFilter.contains(s(t.getAsJsonObject(), "name"));
                }
            }
            if (match) {
                JsonObject row = recipe.deepCopy();
                row.addProperty("id", s(recipe, "id"));
                rows.add(row);
            }
        }
        return data(rows);
    }

    private JsonElement createRecipe(Req r) {
        String name = r.str("name", "").trim();
        if (name.isEmpty()) {
            throw fail("Please enter a name for the recipe.");
        }
        JsonObject recipe = obj("owner_id", store.ownerOf(r.account), "name", name, "tags", new JsonArray(), "macros", new JsonArray());
        copy(r, recipe, "ingredients", "add_ins", "directions", "link", "image", "youtube_id");
        int sort = 0;
        for (Map<String, String> macro : r.rows("macros")) {
            recipe.getAsJsonArray("macros").add(obj("macro", macro.get("macro"), "qty", macro.get("qty"), "unit", macro.get("unit"), "sort_order", ++sort));
        }
        store.insert("recipes", recipe);
        JsonObject row = recipe.deepCopy();
        row.addProperty("id", s(recipe, "id"));
        return data(row);
    }

    // ---- wearables

    /** Every row name[i][field] of the request, whatever its name (the readings' map names are the client's choice). */
    private static List<Map<String, String>> allRows(Req r) {
        List<Map<String, String>> rows = new ArrayList<>();
        java.util.Set<String> names = new java.util.LinkedHashSet<>();
        for (String key : r.fields.keySet()) {
            int bracket = key.indexOf('[');
            if (bracket > 0) {
                names.add(key.substring(0, bracket));
            }
        }
        for (String name : names) {
            rows.addAll(r.rows(name));
        }
        return rows;
    }

    private JsonElement createHealthData(Req r) {
        Store.Account c = client(r, "client_id");
        String type = r.str("type", "");
        int n = 0;
        for (Map<String, String> row : allRows(r)) {
            JsonObject reading = obj("client_id", c.id, "type", type, "value", Double.parseDouble(row.getOrDefault("value", "0")),
                    "date", row.getOrDefault("date", Store.today()), "units", row.getOrDefault("units", ""));
            // an import sends the whole range again: a reading already held is not stored twice
            if (store.where("health", "client_id", c.id).stream().noneMatch(h -> sameReading(h, reading))) {
                store.insert("health", reading);
                n++;
            }
        }
        return data(obj("created", n));
    }

    private static boolean sameReading(JsonObject a, JsonObject b) {
        return s(a, "type").equals(s(b, "type")) && s(a, "date").equals(s(b, "date")) && d(a, "value") == d(b, "value");
    }

    private JsonElement createActivityData(Req r) {
        Store.Account c = client(r, "client_id");
        int n = 0;
        for (Map<String, String> row : allRows(r)) {
            store.insert("health", obj("client_id", c.id, "type", "activity", "duration", Double.parseDouble(row.getOrDefault("duration", "0")),
                    "activity_type", Store.toInt(row.get("activity_type"), 0), "segments", Store.toInt(row.get("segments"), 0),
                    "date", row.getOrDefault("date", Store.today())));
            n++;
        }
        return data(obj("created", n));
    }

    private JsonArray readings(Req r, String fixedType) {
        Store.Account c = client(r, "client_id");
        String type = fixedType != null ? fixedType : r.str("type", "");
        JsonArray rows = new JsonArray();
        for (JsonObject h : store.where("health", "client_id", c.id)) {
            if (!type.equals(s(h, "type")) || !shared(r, c, type)) {
                continue;
            }
            rows.add("activity".equals(type)
                    ? obj("id", s(h, "id"), "user_id_number", String.valueOf(c.id), "duration", d(h, "duration"), "date", s(h, "date"),
                    "type", i(h, "activity_type"), "segments", i(h, "segments"))
                    : obj("id", s(h, "id"), "user_id_number", String.valueOf(c.id), "units", s(h, "units"), "value", d(h, "value"), "date", s(h, "date")));
        }
        return rows;
    }

    private JsonElement createSteps(Req r) {
        Store.Account c = client(r, "client_id");
        int n = 0;
        for (Map<String, String> row : allRows(r)) {
            String date = row.getOrDefault("date", Store.today());
            store.table("steps").values().removeIf(s -> i(s, "client_id") == c.id && s(s, "date").equals(date));
            store.insert("steps", obj("client_id", c.id, "value", Store.toInt(row.get("value"), 0), "date", date));
            n++;
        }
        return data(obj("created", n));
    }

    private JsonElement updateSteps(Req r) {
        Store.Account c = client(r, "client_id");
        int n = 0;
        for (Map<String, String> row : allRows(r)) {
            JsonObject step = store.record("steps", row.getOrDefault("step_id", ""));
            if (step != null && i(step, "client_id") == c.id) {
                step.addProperty("value", Store.toInt(row.get("value"), 0));
                n++;
            }
        }
        return data(obj("updated", n));
    }

    private JsonElement deleteSteps(Req r) {
        Store.Account c = client(r, "client_id");
        int n = 0;
        for (Map.Entry<String, String> e : r.fields.entrySet()) {
            if (e.getKey().contains("[")) {
                JsonObject step = store.record("steps", e.getValue());
                if (step != null && i(step, "client_id") == c.id) {
                    store.table("steps").remove(i(step, "id"));
                    n++;
                }
            }
        }
        return data(obj("deleted", n));
    }

    private JsonElement readSteps(Req r) {
        Store.Account c = client(r, "client_id");
        JsonArray rows = new JsonArray();
        for (JsonObject step : store.where("steps", "client_id", c.id)) {
            if (!shared(r, c, "steps")) {
                continue;
            }
            rows.add(obj("value", i(step, "value"), "date", s(step, "date"), "client_id", String.valueOf(c.id), "step_id", s(step, "id")));
        }
        return data(rows);
    }

    /** The client reads all its own readings; another (its trainer) only those of a type the client shares, with all data shared. */
    private static boolean shared(Req r, Store.Account c, String type) {
        return c.id == r.account.id || sharing(c, "all_data") && sharing(c, type);
    }

    /** As the app's switches read it: 1 and 2 are on. */
    private static boolean sharing(Store.Account c, String type) {
        String value = c.setting("data_" + type, "0");
        return value.equals("1") || value.equals("2");
    }

    private JsonElement purgeData(Req r) {
        int id = r.account.id;
        store.table("steps").values().removeIf(s -> i(s, "client_id") == id);
        store.table("health").values().removeIf(h -> i(h, "client_id") == id);
        return data(obj("purged", 1));
    }

    // ---- notifications, achievements, compliance

    /** The feed: events completed and pictures added by the caller's clients (or, for a client, its own), newest first. */
    private JsonElement notifications(Req r) {
        List<JsonObject> feed = new ArrayList<>();
        for (Store.Account c : store.clientsOf(r.account)) {
            for (JsonObject e : store.where("events", "client_id", c.id)) {
                if (i(e, "complete") == 1 && i(e, "favorite") == 0) {
                    feed.add(notification("e" + s(e, "id"), "event_completed", s(e, "date") + " " + (s(e, "start_time").isEmpty() ? "00:00:00" : s(e, "start_time")),
                            c, c.name + " completed " + s(e, "note"), s(e, "eventType"), s(e, "id"), ""));
                }
            }
            for (JsonObject p : store.where("pictures", "client_id", c.id)) {
                feed.add(notification("p" + s(p, "id"), "progress_pic_added", s(p, "date") + " 00:00:00", c,
                        c.name + " added a progress picture", "", "", s(p, "id")));
            }
        }
        feed.sort((a, b) -> s(b, "datetime").compareTo(s(a, "datetime")));
        return data(feed);
    }

    private JsonObject notification(String id, String type, String datetime, Store.Account c, String content, String eventType, String eventId, String picId) {
        JsonArray reactions = new JsonArray();
        for (JsonElement option : store.referenceList("reactionOptions")) {
            int count = 0;
            for (JsonObject reaction : store.where("reactions", "notification_id", id)) {
                if (s(reaction, "reaction").equals(s(option.getAsJsonObject(), "id"))) {
                    count++;
                }
            }
            if (count > 0) {
                reactions.add(obj("id", s(option.getAsJsonObject(), "id"), "name", s(option.getAsJsonObject(), "name"), "count", count));
            }
        }
        return obj("notification_id", id, "type", type, "datetime", datetime, "client_id", String.valueOf(c.id), "content", content,
                "reactions", reactions, "event_type", eventType, "event_id", eventId, "pic_id", picId, "class_id", "",
                "user_name", c.name, "user_id", c.email, "user_id_number", String.valueOf(c.id));
    }

    private JsonElement react(Req r) {
        String id = r.str("notification_id", "");
        String reaction = r.any("", "reaction", "reaction_id");
        store.table("reactions").values().removeIf(x -> s(x, "notification_id").equals(id) && i(x, "user_id") == r.account.id);
        if (!reaction.isEmpty()) {
            store.insert("reactions", obj("notification_id", id, "user_id", r.account.id, "reaction", reaction));
        }
        return notifications(r);
    }

    /**
     * Milestones reached by the client: completed events (1, 10, 25, 50, 100) and entered progress values (1, 10). Each links
     * its own picture path, which the server answers with its placeholder image.
     */
    private JsonElement achievements(Req r) {
        Store.Account c = client(r, "client_id", "clientID");
        String images = r.str(MediaCalls.HOST_FIELD, "") + "/achievements/" + c.id + "/";
        List<JsonObject> completed = new ArrayList<>();
        for (JsonObject e : store.where("events", "client_id", c.id)) {
            if (i(e, "complete") == 1) {
                completed.add(e);
            }
        }
        completed.sort((a, b) -> s(a, "date").compareTo(s(b, "date")));
        JsonArray rows = new JsonArray();
        for (int goal : new int[]{1, 10, 25, 50, 100}) {
            if (completed.size() >= goal) {
                rows.add(obj("datetime", s(completed.get(goal - 1), "date") + " 00:00:00", "title", goal + (goal == 1 ? " event" : " events") + " completed",
                        "body", c.name + " has completed " + goal + (goal == 1 ? " event." : " events."), "icon", "", "iconOverlay", goal,
                        "social_media_links", imageLinks(images + "events-" + goal + ".png")));
            }
        }
        List<JsonObject> stats = store.where("stats", "client_id", c.id);
        for (int goal : new int[]{1, 10}) {
            if (stats.size() >= goal) {
                rows.add(obj("datetime", s(stats.get(goal - 1), "date") + " 00:00:00", "title", goal + " progress " + (goal == 1 ? "entry" : "entries"),
                        "body", c.name + " has tracked progress " + goal + (goal == 1 ? " time." : " times."), "icon", "", "iconOverlay", goal,
                        "social_media_links", imageLinks(images + "progress-" + goal + ".png")));
            }
        }
        return data(rows);
    }

    /** The one picture an achievement shares, for each network. */
    private static JsonObject imageLinks(String image) {
        return obj("instagram", image, "facebook", image, "twitter", image);
    }

    /** Per type: events assigned in the range up to today, how many are complete, not met and open, and the percentage. */
    private JsonObject compliance(Store.Account c, LocalDate from, LocalDate to) {
        JsonObject result = new JsonObject();
        String today = LocalDate.now().toString();
        for (String type : new String[]{"workout", "task", "nutrition", "simplified_nutrition"}) {
            int open = 0;
            int notMet = 0;
            int complete = 0;
            for (JsonObject e : store.where("events", "client_id", c.id)) {
                String date = s(e, "date");
                boolean simplified = i(e, "simplified") == 1;
                String eventType = s(e, "eventType");
                boolean matches = type.equals("simplified_nutrition") ? "nutrition".equals(eventType) && simplified : type.equals(eventType) && !simplified;
                if (!matches || i(e, "favorite") == 1 || date.compareTo(from.toString()) < 0 || date.compareTo(to.toString()) > 0 || date.compareTo(today) > 0) {
                    continue;
                }
                int state = i(e, "complete");
                if (state == 1) {
                    complete++;
                } else if (state == 2) {
                    notMet++;
                } else {
                    open++;
                }
            }
            int assigned = open + notMet + complete;
            result.add(type, obj("open", open, "notMet", notMet, "complete", complete, "assigned", (double) assigned, "completed", (double) complete,
                    "compliance", assigned == 0 ? "0" : String.valueOf(Math.round(100.0 * complete / assigned))));
        }
        return result;
    }

    // ---- client notes

    private JsonArray notes(Store.Account c) {
        List<JsonObject> list = store.where("notes", "client_id", c.id);
        list.sort((a, b) -> s(b, "dateCreated").compareTo(s(a, "dateCreated")));
        JsonArray rows = new JsonArray();
        list.forEach(n -> rows.add(noteJson(n)));
        return rows;
    }

    private static JsonObject noteJson(JsonObject n) {
        return obj("id", i(n, "id"), "note_id", i(n, "id"), "client_id", s(n, "client_id"), "note", s(n, "note"), "dateCreated", s(n, "dateCreated"),
                "author", s(n, "author"));
    }

    private JsonElement recentNote(Req r) {
        JsonArray all = notes(client(r, "client_id", "clientID"));
        return data(all.size() == 0 ? null : all.get(0));
    }

    private JsonElement addNote(Req r) {
        Store.Account c = client(r, "client_id", "clientID");
        String text = r.str("note", "").trim();
        if (text.isEmpty()) {
            throw fail("Please write a note.");
        }
        return data(noteJson(store.insert("notes", obj("client_id", c.id, "note", text, "dateCreated", r.any(Store.now(), "dateCreated"),
                "author", r.account.name))));
    }

    private JsonObject note(Req r) {
        JsonObject n = store.record("notes", r.any("", "note_id", "id"));
        if (n == null || !store.mayAccess(r.account, store.accounts.get(i(n, "client_id")))) {
            throw fail("This note no longer exists.");
        }
        return n;
    }

    private JsonElement updateNote(Req r) {
        JsonObject n = note(r);
        copy(r, n, "note");
        return data(noteJson(n));
    }

    private JsonElement deleteNote(Req r) {
        JsonObject n = note(r);
        store.table("notes").remove(i(n, "id"));
        return data(obj("note_id", i(n, "id")));
    }

    /** Mails the client a request to fill in the PAR-Q (the client code sends the client's e-mail, id and name). */
    private JsonElement parqRequest(Req r) {
        String to = r.any(null, "ccRecipients", "client_email", "clientEmail");
        String clientId = r.any("", "message", "client_id");
        Store.Account c = store.account(clientId);
        if (c == null) {
            c = store.byEmail(to);
        }
        if (c == null || !store.mayAccess(r.account, c)) {
            throw fail(NO_ACCESS);
        }
        store.insert("outbox", obj("to", c.email, "subject", "Please fill in your PAR-Q", "body", r.account.name + " asks you to fill in the PAR-Q."));
        return ok("The PAR-Q request has been sent to " + c.name + ".");
    }
}
