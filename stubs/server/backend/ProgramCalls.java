// Stand-in for the app's backend: programs (api/programs/api.php and the old programsMobWeb.php), their categories and assignments.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ProgramCalls extends Calls {
    ProgramCalls(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, BackendServer.Handler> routes) {
        Map<String, BackendServer.Handler> v2 = table();
        v2.put("getPrograms", this::programs);
        v2.put("getProgram", r -> data(programJson(program(r, "program_id"), null)));
        v2.put("getActivePrograms", this::activePrograms);
        v2.put("getProgramAssignments", this::assignments);
        v2.put("assignProgram", this::assign);
        v2.put("assignProgramToSelf", this::assignToSelf);
        v2.put("getProgramCategories", r -> data(categories(r.account)));
        v2.put("createCategory", this::createCategory);
        v2.put("createCategoryOption", this::createOption);
        v2.put("categorizeProgram", this::categorize);
        v2.put("updateClientSelectable", this::clientSelectable);
        v2.put("deleteCategory", this::deleteCategory);
        v2.put("deleteCategoryOption", this::deleteOption);
        v2.put("deleteCategorization", this::deleteCategorization);
        v2.put("deleteProgramAssignment", this::deleteAssignment);
        v2.put("deleteAllProgramAssignments", this::deleteAllAssignments);
        v2.put("deleteProgram", this::deleteProgram);
        v2.put("applyOnboarding", this::applyOnboarding);
        api(routes, "/api/programs/api.php", v2);
        routes.put("/programsMobWeb.php", this::oldPrograms);
    }

    // ---- records

    private JsonObject program(Req r, String... keys) {
        JsonObject p = store.record("programs", r.any("", keys));
        if (p == null || i(p, "owner_id") != store.ownerOf(r.account)) {
            throw fail("This program no longer exists.");
        }
        return p;
    }

    private JsonObject programJson(JsonObject p, JsonObject assignment) {
        JsonArray categorization = new JsonArray();
        for (JsonObject c : store.where("categorizations", "program_id", i(p, "id"))) {
            JsonObject option = store.record("program_options", s(c, "option_id"));
            JsonObject category = store.record("program_categories", s(c, "category_id"));
            categorization.add(obj("program_id", i(p, "id"), "category_id", i(c, "category_id"), "option_id", i(c, "option_id"), "id", i(c, "id"),
                    "option_name", option != null ? s(option, "name") : "", "category_name", category != null ? s(category, "name") : ""));
        }
        return obj("programID", i(p, "id"), "programName", s(p, "programName"), "programNotes", s(p, "programNotes"),
                "programLength", i(p, "programLength"), "user_id_number", s(p, "owner_id"), "isClientSelectable", i(p, "isClientSelectable"),
                "categorization", categorization, "start_date", assignment != null ? s(assignment, "start_date") : null,
                "end_date", assignment != null ? s(assignment, "end_date") : null, "assignment_id", assignment != null ? i(assignment, "id") : null);
    }

    /** The programs the caller may see: its own (trainer), or its trainer's client-selectable ones (client). */
    private List<JsonObject> visiblePrograms(Store.Account me) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject p : store.where("programs", "owner_id", store.ownerOf(me))) {
            if (!me.isClient() || i(p, "isClientSelectable") == 1) {
                result.add(p);
            }
        }
        return result;
    }

    private JsonElement programs(Req r) {
        JsonArray rows = new JsonArray();
        visiblePrograms(r.account).forEach(p -> rows.add(programJson(p, null)));
        return data(rows);
    }

    JsonArray categories(Store.Account me) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : store.where("program_categories", "user_id_number", store.ownerOf(me))) {
            JsonArray options = new JsonArray();
            for (JsonObject o : store.where("program_options", "category_id", i(c, "id"))) {
                options.add(obj("id", i(o, "id"), "name", s(o, "name"), "category_id", i(c, "id"), "user_id_number", s(o, "user_id_number")));
            }
            rows.add(obj("id", i(c, "id"), "name", s(c, "name"), "user_id_number", s(c, "user_id_number"), "options", options));
        }
        return rows;
    }

    // ---- assignments

    /** Puts the program's events on the client's schedule from the start date and records the assignment. */
    JsonObject assignTo(Store.Account owner, JsonObject program, Store.Account client, LocalDate start) {
        int length = Math.max(1, i(program, "programLength"));
        JsonObject assignment = store.insert("assignments", obj("program_id", i(program, "id"), "assigned_user_id_number", String.valueOf(client.id),
                "assigned_user_id", client.email, "owner_user_id_number", String.valueOf(owner.id), "programName", s(program, "programName"),
                "start_date", start.toString(), "end_date", start.plusDays(length - 1).toString()));
        EventCalls events = new EventCalls(store);
        for (JsonObject pe : store.where("program_events", "program_id", i(program, "id"))) {
            JsonObject template = store.record("events", s(pe, "eventID"));
            if (template != null) {
                JsonObject copy = events.copyEvent(template, client, start.plusDays(i(pe, "day") - 1L).toString());
                copy.addProperty("assignment_id", i(assignment, "id"));
                copy.addProperty("owner_id", owner.id);
            }
        }
        return assignment;
    }

    private static LocalDate date(Req r, String... keys) {
        String value = r.any(null, keys);
        try {
            return value == null ? LocalDate.now() : LocalDate.parse(value.replace('/', '-'));
        } catch (Exception e) {
            throw fail("Please choose a valid start date.");
        }
    }

    private JsonObject assignmentJson(JsonObject a) {
        return obj("id", i(a, "id"), "program_id", i(a, "program_id"), "assigned_user_id_number", s(a, "assigned_user_id_number"),
                "owner_user_id_number", s(a, "owner_user_id_number"), "start_date", s(a, "start_date"), "end_date", s(a, "end_date"),
                "programName", s(a, "programName"), "assigned_user_id", s(a, "assigned_user_id"));
    }

    private JsonElement activePrograms(Req r) {
        String today = Store.today();
        JsonArray rows = new JsonArray();
        for (JsonObject a : store.table("assignments").values()) {
            boolean mine = r.account.isClient() ? s(a, "assigned_user_id_number").equals(String.valueOf(r.account.id))
                    : s(a, "owner_user_id_number").equals(String.valueOf(store.ownerOf(r.account)));
            JsonObject p = store.record("programs", s(a, "program_id"));
            if (mine && p != null && s(a, "end_date").compareTo(today) >= 0) {
                rows.add(programJson(p, a));
            }
        }
        return data(rows);
    }

    private JsonElement assignments(Req r) {
        JsonObject p = program(r, "program_id");
        JsonArray rows = new JsonArray();
        store.where("assignments", "program_id", i(p, "id")).forEach(a -> rows.add(assignmentJson(a)));
        return data(rows);
    }

    /** Assigns to the clients in the map's entries (any list of client ids). */
    private JsonElement assign(Req r) {
        if (r.account.isClient()) {
            throw fail("Only trainers can assign programs.");
        }
        JsonObject p = program(r, "program_id");
        LocalDate start = date(r, "start_date");
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, String> e : r.fields.entrySet()) {
            if (e.getKey().contains("[") || e.getKey().startsWith("client")) {
                r.fields.put("__client", e.getValue());
            } else {
                continue;
            }
            rows.add(assignmentJson(assignTo(r.account, p, client(r, "__client"), start)));
        }
        if (rows.size() == 0) {
            throw fail("Please choose the clients.");
        }
        return data(rows);
    }

    private JsonElement assignToSelf(Req r) {
        JsonObject p = program(r, "program_id");
        if (r.account.isClient() && i(p, "isClientSelectable") != 1) {
            throw fail("This program cannot be chosen.");
        }
        Store.Account owner = store.accounts.get(store.ownerOf(r.account));
        return data(assignmentJson(assignTo(owner != null ? owner : r.account, p, r.account, date(r, "start_date"))));
    }

    private void deleteAssignmentEvents(JsonObject a, boolean futureOnly) {
        String today = Store.today();
        store.table("events").values().removeIf(e -> i(e, "assignment_id") == i(a, "id") && (!futureOnly || s(e, "date").compareTo(today) >= 0));
        store.table("assignments").remove(i(a, "id"));
    }

    private JsonElement deleteAssignment(Req r) {
        JsonObject a = store.record("assignments", r.str("assignment_id", ""));
        if (a == null || !(s(a, "assigned_user_id_number").equals(String.valueOf(r.account.id))
                || s(a, "owner_user_id_number").equals(String.valueOf(store.ownerOf(r.account))))) {
            throw fail("This assignment no longer exists.");
        }
        deleteAssignmentEvents(a, "1".equals(r.str("future_only")));
        return data(obj("assignment_id", i(a, "id")));
    }

    private JsonElement deleteAllAssignments(Req r) {
        JsonObject p = program(r, "program_id");
        for (JsonObject a : store.where("assignments", "program_id", i(p, "id"))) {
            deleteAssignmentEvents(a, "1".equals(r.str("future_only")));
        }
        return data(obj("program_id", i(p, "id")));
    }

    private JsonElement deleteProgram(Req r) {
        JsonObject p = program(r, "program_id");
        for (JsonObject a : store.where("assignments", "program_id", i(p, "id"))) {
            deleteAssignmentEvents(a, "1".equals(r.str("future_only")));
        }
        store.table("programs").remove(i(p, "id"));
        store.table("program_events").values().removeIf(pe -> i(pe, "program_id") == i(p, "id"));
        store.table("categorizations").values().removeIf(c -> i(c, "program_id") == i(p, "id"));
        return data(obj("program_id", i(p, "id")));
    }

    // ---- categories

    private JsonElement createCategory(Req r) {
        String name = r.str("name", "").trim();
        if (name.isEmpty()) {
            throw fail("Please enter a name for the category.");
        }
        return data(i(store.insert("program_categories", obj("name", name, "user_id_number", store.ownerOf(r.account))), "id"));
    }

    private JsonObject programCategory(Req r) {
        JsonObject c = store.record("program_categories", r.str("category_id", ""));
        if (c == null || i(c, "user_id_number") != store.ownerOf(r.account)) {
            throw fail("This category no longer exists.");
        }
        return c;
    }

    private JsonObject option(Req r, String key) {
        JsonObject o = store.record("program_options", r.str(key, ""));
        if (o == null || i(o, "user_id_number") != store.ownerOf(r.account)) {
            throw fail("This option no longer exists.");
        }
        return o;
    }

    private JsonElement createOption(Req r) {
        JsonObject c = programCategory(r);
        String name = r.str("name", "").trim();
        if (name.isEmpty()) {
            throw fail("Please enter a name for the option.");
        }
        return data(i(store.insert("program_options", obj("name", name, "category_id", i(c, "id"), "user_id_number", store.ownerOf(r.account))), "id"));
    }

    /** categorizeProgram: the client code sends the program id as option_id and the option id as program_id; both readings are tried. */
    private JsonElement categorize(Req r) {
        JsonObject c = programCategory(r);
        JsonObject option = store.record("program_options", r.str("option_id", ""));
        JsonObject program = store.record("programs", r.str("program_id", ""));
        if (option == null || i(option, "category_id") != i(c, "id") || program == null) {
            option = store.record("program_options", r.str("program_id", ""));
            program = store.record("programs", r.str("option_id", ""));
        }
        if (option == null || program == null || i(option, "category_id") != i(c, "id") || i(program, "owner_id") != store.ownerOf(r.account)) {
            throw fail("Please choose a program and an option of this category.");
        }
        final int programId = i(program, "id");
        store.table("categorizations").values().removeIf(x -> i(x, "program_id") == programId && i(x, "category_id") == i(c, "id"));
        store.insert("categorizations", obj("program_id", programId, "category_id", i(c, "id"), "option_id", i(option, "id")));
        return data(programJson(program, null));
    }

    /** updateClientSelectable: the program id may come as client_selectable and the flag as program_id (the client code swaps them). */
    private JsonElement clientSelectable(Req r) {
        String programId = r.str("program_id", "");
        String flag = r.str("client_selectable", "");
        JsonObject p = store.record("programs", programId);
        if ((p == null || programId.equals("0") || programId.equals("1")) && store.record("programs", flag) != null) {
            p = store.record("programs", flag);
            flag = programId;
        }
        if (p == null || i(p, "owner_id") != store.ownerOf(r.account)) {
            throw fail("This program no longer exists.");
        }
        p.addProperty("isClientSelectable", Store.toInt(flag, 0) == 1 ? 1 : 0);
        return data(programJson(p, null));
    }

    private JsonElement deleteCategory(Req r) {
        JsonObject c = programCategory(r);
        store.table("program_categories").remove(i(c, "id"));
        store.table("program_options").values().removeIf(o -> i(o, "category_id") == i(c, "id"));
        store.table("categorizations").values().removeIf(x -> i(x, "category_id") == i(c, "id"));
        return data(obj("category_id", i(c, "id")));
    }

    private JsonElement deleteOption(Req r) {
        JsonObject o = option(r, "option_id");
        store.table("program_options").remove(i(o, "id"));
        store.table("categorizations").values().removeIf(x -> i(x, "option_id") == i(o, "id"));
        return data(obj("option_id", i(o, "id")));
    }

    private JsonElement deleteCategorization(Req r) {
        JsonObject c = store.record("categorizations", r.str("categorization_id", ""));
        JsonObject p = c == null ? null : store.record("programs", s(c, "program_id"));
        if (p == null || i(p, "owner_id") != store.ownerOf(r.account)) {
            throw fail("This categorization no longer exists.");
        }
        store.table("categorizations").remove(i(c, "id"));
        return data(obj("categorization_id", i(c, "id")));
    }

    /** The client's answers (option ids) pick the trainer's client-selectable programs that carry all of them: a single match is assigned from today, several are offered. */
    private JsonElement applyOnboarding(Req r) {
        List<Integer> options = new ArrayList<>();
        for (String id : r.list("onboarding_result")) {
            JsonObject o = store.record("program_options", id);
            if (o != null) {
                options.add(i(o, "id"));
            }
        }
        JsonArray matches = new JsonArray();
        JsonObject first = null;
        for (JsonObject p : visiblePrograms(r.account)) {
            List<Integer> has = new ArrayList<>();
            store.where("categorizations", "program_id", i(p, "id")).forEach(c -> has.add(i(c, "option_id")));
            if (i(p, "isClientSelectable") == 1 && has.containsAll(options)) {
                matches.add(programJson(p, null));
                first = first == null ? p : first;
            }
        }
        if (matches.size() != 1) {
            return data(obj("status", first == null ? "no_matches" : "requires_selection", "assignment_data", null, "programs", matches));
        }
        Store.Account owner = store.accounts.get(store.ownerOf(r.account));
        JsonObject a = assignTo(owner != null ? owner : r.account, first, r.account, LocalDate.now());
        return data(obj("status", "auto_assigned_program", "assignment_data", obj("assignment_id", i(a, "id"), "program_data", programJson(first, a)), "programs", matches));
    }

    // ---- programsMobWeb.php (the old editor; credentials are email + password)

    private JsonElement oldPrograms(Req r) {
        Store.Account me = auth(r);
        String operation = r.str("operation", "getPrograms");
        JsonObject reply = ok("");
        switch (operation) {
            case "createProgram":
            case "addProgram":
            case "editProgram":
            case "updateProgram": {
                JsonObject p = operation.startsWith("edit") || operation.startsWith("update") ? program(r, "programID", "program_id")
                        : store.insert("programs", obj("owner_id", store.ownerOf(me), "isClientSelectable", 0));
                String name = r.any(s(p, "programName"), "programName", "name").trim();
                if (name.isEmpty()) {
                    store.table("programs").remove(i(p, "id"));
                    throw fail("Please enter a name for the program.");
                }
                p.addProperty("programName", name);
                p.addProperty("programNotes", r.any(s(p, "programNotes"), "programNotes", "notes"));
                p.addProperty("programLength", Store.toInt(r.any(s(p, "programLength"), "programLength", "length"), 7));
                reply.add("data", json(List.of(legacyProgram(p))));
                reply.addProperty("programID", i(p, "id"));
                return reply;
            }
            case "deleteProgram":
                r.fields.put("program_id", s(program(r, "programID", "program_id"), "id"));
                deleteProgram(r);
                break;
            case "addEvent":
            case "editEvent":
                addProgramEvent(r, operation.equals("editEvent"));
                return programEvents(r);
            case "deleteSingleEvent":
            case "deleteEvent": {
                JsonObject pe = programEvent(r);
                store.table("program_events").remove(i(pe, "id"));
                return programEvents(r);
            }
            case "deleteAllEvents": {
                JsonObject pe = programEvent(r);
                store.table("program_events").values().removeIf(x -> i(x, "group_id") == i(pe, "group_id"));
                return programEvents(r);
            }
            case "getProgramEvents":
            case "getEvents":
                return programEvents(r);
            case "assignProgram": {
                JsonObject p = program(r, "programID", "program_id", "program");
                LocalDate start = date(r, "startDate", "start_date", "date");
                int n = 0;
                for (Map.Entry<String, String> e : new ArrayList<>(r.fields.entrySet())) {
                    if (e.getKey().contains("[") && !e.getKey().startsWith("daysOfTheWeek")) {
                        r.fields.put("__client", e.getValue());
                        for (Store.Account client : ClientCalls.ALL_CLIENTS.equals(e.getValue()) ? store.clientsOf(me) : List.of(client(r, "__client"))) {
                            assignTo(me, p, client, start);
                            n++;
                        }
                    }
                }
                if (n == 0) {
                    throw fail("Please choose the clients.");
                }
                return ok("The program has been assigned.");
            }
            default:
                break;
        }
        JsonArray rows = new JsonArray();
        for (JsonObject p : visiblePrograms(me)) {
            rows.add(legacyProgram(p));
        }
        reply.add("data", rows);
        return reply;
    }

    private static JsonObject legacyProgram(JsonObject p) {
        return obj("programID", i(p, "id"), "programName", s(p, "programName"), "programNotes", s(p, "programNotes"), "programLength", i(p, "programLength"));
    }

    private JsonObject programEvent(Req r) {
        JsonObject pe = store.record("program_events", r.any("", "programEventsID", "programEventID", "eventInProgramID"));
        if (pe == null || store.record("programs", s(pe, "program_id")) == null
                || i(store.record("programs", s(pe, "program_id")), "owner_id") != store.ownerOf(r.account)) {
            throw fail("This event is no longer in the program.");
        }
        r.fields.putIfAbsent("programID", s(pe, "program_id"));
        return pe;
    }

    /** Places a favorite event on the program's days: firstDay, then every repeatFrequency days or on the weekdays, to repeatUntil. */
    private void addProgramEvent(Req r, boolean edit) {
        JsonObject p = program(r, "programID", "program_id");
        if (edit) {
            JsonObject pe = programEvent(r);
            store.table("program_events").values().removeIf(x -> i(x, "group_id") == i(pe, "group_id"));
        }
        JsonObject template = store.record("events", r.str("eventID", ""));
        if (template == null) {
            throw fail("Please choose an event.");
        }
        int length = Math.max(1, i(p, "programLength"));
        int first = Math.max(1, r.integer("firstDay", 1));
        int until = Math.min(length, r.integer("repeatUntil", length));
        String repeat = r.str("repeatType", "None");
        List<String> weekdays = r.list("daysOfTheWeek");
        int group = store.newId();
        for (int day = first; day <= (repeat.equals("None") ? first : until); day++) {
            boolean pick = day == first
                    || (repeat.equals("Daily") && (day - first) % Math.max(1, r.integer("repeatFrequency", 1)) == 0)
                    || (repeat.equals("Weekly") && weekdays.contains(String.valueOf((day - 1) % 7 + 1)));
            if (pick) {
                store.insert("program_events", obj("program_id", i(p, "id"), "eventID", i(template, "id"), "eventType", s(template, "eventType"),
                        "day", day, "group_id", group));
            }
        }
    }

    private JsonElement programEvents(Req r) {
        JsonObject p = program(r, "programID", "program_id");
        JsonObject lists = obj("workouts", new JsonArray(), "nutrition", new JsonArray(), "tasks", new JsonArray());
        List<JsonObject> events = store.where("program_events", "program_id", i(p, "id"));
        events.sort((a, b) -> Integer.compare(i(a, "day"), i(b, "day")));
        for (JsonObject pe : events) {
            JsonObject template = store.record("events", s(pe, "eventID"));
            String type = s(pe, "eventType");
            lists.getAsJsonArray("workout".equals(type) ? "workouts" : "task".equals(type) ? "tasks" : "nutrition")
                    .add(obj("eventName", template != null ? s(template, "note") : "", "eventID", i(pe, "eventID"), "programEventsID", i(pe, "id"),
                            "day", i(pe, "day")));
        }
        JsonObject reply = ok("");
        reply.add("data", lists);
        return reply;
    }
}
