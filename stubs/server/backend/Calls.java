// Stand-in for the app's backend: what every group of calls shares (credentials, JSON replies, dispatch by a field).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

abstract class Calls {
    static final String BAD_TOKEN = "Your session has expired. Please log in again.";
    static final String NO_ACCESS = "You do not have access to this client.";

    final Store store;

    Calls(Store store) {
        this.store = store;
    }

    abstract void register(Map<String, BackendServer.Handler> routes);

    /** The caller: email + access_token, or email + password on the few calls that still send the password. */
    Store.Account auth(Req r) {
        Store.Account account = store.byAccessToken(r.str("email"), r.str("access_token"));
        if (account == null && r.has("password") && !r.has("access_token")) {
            Store.Account byEmail = store.byEmail(r.str("email"));
            if (byEmail != null && byEmail.password.equals(r.str("password"))) {
                account = byEmail;
            }
        }
        if (account == null) {
            throw new BackendServer.Fail(BAD_TOKEN);
        }
        r.account = account;
        return account;
    }

    /** The client named by the first present key, or the caller itself when none is given; checked for access. */
    Store.Account client(Req r, String... keys) {
        Store.Account me = r.account != null ? r.account : auth(r);
        String id = r.any(null, keys);
        if (id == null || "favorite".equals(id) || "0".equals(id)) {
            return me;
        }
        Store.Account client = store.account(id);
        if (client == null) {
            client = store.byEmail(id);
        }
        if (client == null || !store.mayAccess(me, client)) {
            throw new BackendServer.Fail(NO_ACCESS);
        }
        return client;
    }

    /** Dispatches on the value of a field: {@code table.get(value)}, else an "unknown" refusal. */
    static BackendServer.Handler by(String field, Map<String, BackendServer.Handler> table) {
        return r -> {
            String value = r.str(field, "");
            BackendServer.Handler handler = table.get(value);
            if (handler == null) {
                throw new BackendServer.Fail("Unknown " + field + ": " + value);
            }
            return handler.handle(r);
        };
    }

    /**
     * Serves the actions at the path (null: none), behind the credentials check. Each action is also kept under
     * "action:name", where the server looks for api/NAME/api.php scripts whose path the client code leaves open.
     */
    void api(Map<String, BackendServer.Handler> routes, String path, Map<String, BackendServer.Handler> actions) {
        BackendServer.Handler byAction = by("action", actions);
        if (path != null) {
            routes.put(path, r -> {
                auth(r);
                return byAction.handle(r);
            });
        }
        for (Map.Entry<String, BackendServer.Handler> e : actions.entrySet()) {
            routes.putIfAbsent("action:" + e.getKey(), r -> {
                auth(r);
                return e.getValue().handle(r);
            });
        }
    }

    static Map<String, BackendServer.Handler> table() {
        return new HashMap<>();
    }

    /** {"success":"1","message":message}. */
    static JsonObject ok(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", "1");
        reply.addProperty("message", message);
        return reply;
    }

    /** The v2 envelope {"success":"1","message":"","data":data}. */
    static JsonObject data(Object data) {
        JsonObject reply = ok("");
        reply.add("data", json(data));
        return reply;
    }

    static RuntimeException fail(String message) {
        return new BackendServer.Fail(message);
    }

    /** An object from alternating keys and values (String, Number, Boolean, JsonElement, Collection or null). */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        } else if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) {
                array.add(json(item));
            }
            return array;
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key) {
        return Store.toInt(s(o, key), 0);
    }

    static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Copies the present keys of the request into the record (the generic "update these fields" of several scripts). */
    static void copy(Req r, JsonObject record, String... keys) {
        for (String key : keys) {
            if (r.has(key)) {
                record.addProperty(key, r.str(key));
            }
        }
    }

    /** A short display form of a yyyy-MM-dd date, e.g. "Mar 05". */
    static String shortDate(String date) {
        try {
            return new java.text.SimpleDateFormat("MMM dd", java.util.Locale.ENGLISH)
                    .format(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (Exception e) {
            return date;
        }
    }
}
