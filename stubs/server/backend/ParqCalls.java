// Stand-in for the app's backend: the PAR-Q scripts (the client's answers, the trainer's own questions and notices).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

class ParqCalls extends Calls {
    static final String NO_QUESTION = "This question no longer exists.";

    ParqCalls(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, BackendServer.Handler> routes) {
        routes.put("/parQMobWeb.php", this::parq);
        routes.put("/parQCustomizedMobWeb.php", this::parqCustom);
        routes.put("/customParqMobWeb.php", this::customParq);
    }

    /** The client's PAR-Q record; a read leaves none behind, so that the client list tells filled-in ones apart. */
    private JsonObject record(Store.Account c, boolean create) {
        List<JsonObject> found = store.where("parq", "client_id", c.id);
        if (!found.isEmpty()) {
            return found.get(0);
        }
        JsonObject record = obj("client_id", c.id, "answers", new JsonObject(), "custom", new JsonObject());
        return create ? store.insert("parq", record) : record;
    }

    private JsonObject reply(Store.Account c, JsonObject record) {
        JsonObject reply = ok("");
        JsonObject answers = record.getAsJsonObject("answers").deepCopy();
        answers.addProperty("clientID", String.valueOf(c.id));
        answers.addProperty("clientName", c.name);
        reply.add("data", answers);
        reply.add("custom", record.getAsJsonObject("custom"));
        reply.add("questions", questions(store.ownerOf(c)));
        JsonArray notices = new JsonArray();
        store.where("parq_notices", "owner_id", store.ownerOf(c)).forEach(n -> notices.add(noticeJson(n)));
        reply.add("notices", notices);
        return reply;
    }

    /** parQMobWeb.php: the client's answers (getData) or one answer saved (field, value). */
    private JsonElement parq(Req r) {
        auth(r);
        Store.Account c = client(r, "clientID");
        JsonObject record = record(c, r.has("field"));
        if (r.has("field")) {
            record.getAsJsonObject("answers").addProperty(r.str("field"), r.str("value", ""));
        }
        return reply(c, record);
    }

    /** parQCustomizedMobWeb.php: an answer to one of the trainer's own questions. */
    private JsonElement parqCustom(Req r) {
        auth(r);
        Store.Account c = client(r, "clientID");
        JsonObject q = store.record("parq_questions", r.any("", "answer_field_id", "question_id"));
        if (q == null || i(q, "owner_id") != store.ownerOf(c)) {
            throw fail(NO_QUESTION);
        }
        JsonObject record = record(c, true);
        record.getAsJsonObject("custom").add(s(q, "id"), obj("question_type", r.str("question_type", s(q, "questType")),
                "answer", r.str("answer", ""), "integer_answer", r.str("integer_answer", "")));
        return reply(c, record);
    }

    private JsonArray questions(int owner) {
        List<JsonObject> list = store.where("parq_questions", "owner_id", owner);
        list.sort((x, y) -> Integer.compare(i(x, "position"), i(y, "position")));
        JsonArray rows = new JsonArray();
        list.forEach(q -> rows.add(obj("questionId", s(q, "id"), "questType", s(q, "questType"), "questCategory", s(q, "questCategory"),
                "question", s(q, "question"), "position", i(q, "position"))));
        return rows;
    }

    private static JsonObject noticeJson(JsonObject n) {
        return obj("textId", s(n, "id"), "notice", s(n, "notice"));
    }

    /** customParqMobWeb.php: the trainer's own PAR-Q questions and notices (view + operation, and the flags sent). */
    private JsonElement customParq(Req r) {
        Store.Account me = null;
        // changeQuestionPositionOnTheServer sends no credentials: the question id alone names it
        if (r.has("email") || !r.has("questionId")) {
            me = auth(r);
            if (me.isClient()) {
                throw fail("Only your trainer can change the PAR-Q.");
            }
        }
        String operation = r.str("operation", "").toLowerCase();
        JsonObject reply = ok("Saved.");
        if ("notice".equalsIgnoreCase(r.str("view")) || r.has("notice") || r.has("noticeText") || r.has("textId")) {
            JsonObject notice = r.has("textId") ? store.record("parq_notices", r.str("textId")) : null;
            if (r.has("textId") && (notice == null || i(notice, "owner_id") != me.id)) {
                throw fail("This notice no longer exists.");
            }
            if (operation.contains("delete")) {
                store.table("parq_notices").remove(i(notice, "id"));
                reply.add("data", noticeJson(notice));
                return reply;
            }
            String text = r.any("", "noticeText", "notice");
            if (text.trim().isEmpty()) {
                throw fail("Please enter the notice.");
            }
            if (notice == null) {
                notice = store.insert("parq_notices", obj("owner_id", me.id, "notice", text));
            }
            notice.addProperty("notice", text);
            reply.add("data", noticeJson(notice));
            return reply;
        }
        JsonObject q = store.record("parq_questions", r.any("", "questionId", "questId"));
        if (q != null && me != null && i(q, "owner_id") != me.id) {
            q = null;
        }
        if (r.has("questPositionVal")) {
            if (q == null) {
                throw fail(NO_QUESTION);
            }
            q.addProperty("position", r.integer("questPositionVal", 0));
        } else if ("1".equals(r.str("deleteCategory"))) {
            String category = r.str("category", "");
            int owner = me.id;
            store.table("parq_questions").values().removeIf(x -> i(x, "owner_id") == owner && s(x, "questCategory").equals(category));
        } else if ("1".equals(r.str("deleteQuestion")) || operation.contains("delete")) {
            if (q == null) {
                throw fail(NO_QUESTION);
            }
            store.table("parq_questions").remove(i(q, "id"));
        } else {
            if (r.str("question", "").trim().isEmpty()) {
                throw fail("Please enter the question.");
            }
            if (q != null) {
                copy(r, q, "questType", "questCategory", "question");
            } else if (r.has("questionId")) {
                throw fail(NO_QUESTION);
            } else {
                store.insert("parq_questions", obj("owner_id", me.id, "questType", r.str("questType", ""), "questCategory",
                        r.str("questCategory", ""), "question", r.str("question"),
                        "position", store.where("parq_questions", "owner_id", me.id).size() + 1));
            }
        }
        int owner = me != null ? me.id : i(q, "owner_id");
        reply.add("data", questions(owner));
        return reply;
    }
}
