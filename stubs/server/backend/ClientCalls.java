// Stand-in for the app's backend: the legacy client and trainer lists and their add/edit/delete scripts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class ClientCalls extends Calls {
    /** The "All Clients" row's id for the Volley form that reads ids as numbers (it sends excludeID); assignProgram
     *  (programsMobWeb.php) gives the program to each of the caller's clients for it. */
    static final String ALL_CLIENTS = "-1";

    ClientCalls(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, BackendServer.Handler> routes) {
        routes.put("/clientListMobWeb.php", this::clientList);
        routes.put("/clientAddEditDeleteMobWeb.php", this::clientAddEditDelete);
        routes.put("/trainerListMobWeb.php", this::trainerList);
        routes.put("/trainerAddEditDeleteMobWeb.php", this::trainerAddEditDelete);
        routes.put("/trainerBioAddEditMobWeb.php", this::myTrainer);
    }

    /** A client as the legacy lists show it (ListDashboard_Detail). */
    JsonObject clientRow(Store.Account c) {
        Store.Account trainer = store.accounts.get(c.trainerId);
        String id = String.valueOf(c.id);
        return obj("clientIDNumber", id, "clientDisplayName", c.name, "clientUserID", c.email, "clientEmail", c.email,
                "clientSignUpDate", c.signUpDate, "clientLastLoginDate", c.lastLogin != null ? c.lastLogin : "",
                "dateOfBirth", c.prop("birthdate"), "phoneNumber", c.prop("phone"), "clientPhone", c.prop("phone"),
                "goals", c.prop("goals"), "likes", c.prop("likes"), "dislikes", c.prop("dislikes"), "injuries", c.prop("injuries"),
                "onlinePARQExists", store.where("parq", "client_id", c.id).isEmpty() ? 0 : 1,
                "par_q", c.prop("par_q"), "contract", c.prop("contract"),
                "clientProfilePic", c.prop("profile_pic"), "profilePic", c.prop("profile_pic"),
                "clientTrainerIDNumber", String.valueOf(c.trainerId), "clientsTrainerName", trainer != null ? trainer.name : "",
                "newMessageFlag", String.valueOf(unreadFrom(c)));
    }

    /** The clients' events up to today: how many are open, complete and not met, and their shares in percent. */
    private void addCompletion(JsonObject row, Store.Account... clients) {
        int[] counts = new int[3];
        String today = Store.today();
        for (Store.Account c : clients) {
            for (JsonObject e : store.where("events", "client_id", c.id)) {
                int state = i(e, "complete");
                if (i(e, "favorite") == 0 && s(e, "date").compareTo(today) <= 0 && state >= 0 && state <= 2) {
                    counts[state]++;
                }
            }
        }
        int all = counts[0] + counts[1] + counts[2];
        String[] names = {"open", "complete", "notMet"};
        for (int k = 0; k < 3; k++) {
            row.addProperty(names[k], String.valueOf(counts[k]));
            row.addProperty(names[k] + "Percent", all == 0 ? "0" : String.valueOf(Math.round(100.0 * counts[k] / all)));
        }
    }

    private int unreadFrom(Store.Account from) {
        int count = 0;
        for (JsonObject m : store.where("messages", "from_id", from.id)) {
            if (i(m, "read") == 0) {
                count++;
            }
        }
        return count;
    }

    /** clientListMobWeb.php: one client (clientID) or the caller's client list, shaped by the include/exclude flags. */
    private JsonElement clientList(Req r) {
        Store.Account me = auth(r);
        JsonArray rows = new JsonArray();
        if (r.has("clientID") && !r.str("clientID").isEmpty()) {
            Store.Account c = client(r, "clientID");
            JsonObject row = clientRow(c);
            addCompletion(row, c);
            rows.add(row);
        } else {
            if ("1".equals(r.str("includeFavorites"))) {
                rows.add(obj("clientIDNumber", "favorite", "clientDisplayName", "My Favorites", "clientUserID", ""));
            }
            if ("1".equals(r.str("includeAllClients")) && !me.isClient()) {
                JsonObject all = obj("clientIDNumber", r.has("excludeID") ? ALL_CLIENTS : "all", "clientDisplayName", "All Clients", "clientUserID", "");
                if ("1".equals(r.str("additionalData"))) {
                    addCompletion(all, store.clientsOf(me).toArray(new Store.Account[0]));
                }
                rows.add(all);
            }
            String exclude = r.any("", "excludeClientID", "excludeID");
            for (Store.Account c : store.clientsOf(me)) {
                if (!String.valueOf(c.id).equals(exclude)) {
                    JsonObject row = clientRow(c);
                    if ("1".equals(r.str("additionalData"))) {
                        addCompletion(row, c);
                    }
                    rows.add(row);
                }
            }
        }
        JsonObject reply = ok("");
        reply.add("data", rows);
        Store.Account trainer = me.isClient() ? store.accounts.get(me.trainerId) : me;
        reply.add("userData", obj("trainerProfilePic", trainer != null ? trainer.prop("profile_pic") : "",
                "trainercode", AccountCalls.trainerCode(trainer != null ? trainer : me)));
        return reply;
    }

    /** clientAddEditDeleteMobWeb.php: add, edit, delete, password change, characteristics, picture (multipart). */
    private JsonElement clientAddEditDelete(Req r) {
        Store.Account me = auth(r);
        String operation = r.str("operation", "");
        if (operation.contains("delete")) {
            Store.Account c = client(r, "clientID");
            if (c == me) {
                throw fail("You cannot delete your own account here.");
            }
            store.accounts.remove(c.id);
            store.revokeTokens(c);
            r.fields.remove("clientID");
            return clientList(r);
        }
        if (operation.toLowerCase().contains("characteristic")) {
            Store.Account c = client(r, "clientID", "client_id");
            updateClient(r, c);
            JsonObject reply = ok("Saved.");
            reply.addProperty("clientUserIDNumber", String.valueOf(c.id));
            return reply;
        }
        if (!r.has("clientID") || r.str("clientID").isEmpty()) {
            if (me.isClient()) {
                throw fail("Only trainers can add clients.");
            }
            String email = r.str("clientEmail", "").trim();
            boolean clientAccount = !"0".equals(r.str("setupClientAccount"));
            if (clientAccount && !email.contains("@")) {
                throw fail("Please enter a valid email address for the client.");
            }
            if (!email.isEmpty() && store.byEmail(email) != null) {
                throw fail("An account already exists for " + email + ".");
            }
            String name = r.str("clientDisplayName", "").trim();
            if (name.isEmpty()) {
                throw fail("Please enter the client's name.");
            }
            Store.Account trainer = me;
            if (me.isGym() && store.account(r.str("trainer_id")) != null) {
                trainer = store.account(r.str("trainer_id"));
            }
            // without a client account nobody can log in as the client (no e-mail, an unknown password)
            String password = clientAccount ? r.str("clientPassword", "") : java.util.UUID.randomUUID().toString();
            Store.Account c = store.newAccount(email, password.isEmpty() ? "changeme" : password, "client", name);
            c.trainerId = trainer.id;
            c.gymId = me.isGym() ? me.id : trainer.gymId;
            updateClient(r, c);
            if (clientAccount && "1".equals(r.str("emailClient"))) {
                store.insert("outbox", obj("to", email, "subject", "Your trainer " + trainer.name + " added you",
                        "body", "Log in with " + email + "."));
            }
            JsonObject reply = ok(name + " has been added.");
            reply.addProperty("clientUserIDNumber", String.valueOf(c.id));
            reply.add("userData", obj("trainercode", AccountCalls.trainerCode(trainer)));
            return reply;
        }
        Store.Account c = client(r, "clientID");
        if (!r.files.isEmpty()) {
            Req.Upload image = r.files.values().iterator().next();
            String url = MediaCalls.storeUpload(store, r, image.bytes, image.contentType, image.fileName);
            c.p.addProperty("profile_pic", url);
            return ok(url);
        }
        if (r.has("clientEmail")) {
            String email = r.str("clientEmail").trim();
            Store.Account other = store.byEmail(email);
            if (!email.isEmpty()) {
                if (!email.contains("@") || (other != null && other != c)) {
                    throw fail("That email address is not available.");
                }
                c.email = email;
            }
        }
        if (r.has("clientPassword") && !r.str("clientPassword").isEmpty()) {
            c.password = r.str("clientPassword");
            if (c != me) {
                store.revokeTokens(c);
            }
        }
        if (r.has("clientDisplayName") && !r.str("clientDisplayName").trim().isEmpty()) {
            c.name = r.str("clientDisplayName").trim();
        }
        if (me.isGym() && store.account(r.str("trainer_id")) != null && c.isClient()) {
            c.trainerId = store.account(r.str("trainer_id")).id;
        }
        updateClient(r, c);
        JsonObject reply = ok(c.name + " has been updated.");
        reply.addProperty("clientUserIDNumber", String.valueOf(c.id));
        Store.Account trainer = store.accounts.get(c.trainerId);
        reply.add("userData", obj("trainercode", AccountCalls.trainerCode(trainer != null ? trainer : me)));
        return reply;
    }

    /** Stores the profile fields present in the request (and any other characteristic sent with them). */
    private static void updateClient(Req r, Store.Account c) {
        if (r.has("dateOfBirth")) {
            c.p.addProperty("birthdate", r.str("dateOfBirth").replace('/', '-'));
        }
        for (Map.Entry<String, String> e : r.fields.entrySet()) {
            String key = e.getKey();
            if (!key.startsWith("__") && !key.startsWith("client") && !key.equals("dateOfBirth") && !key.equals("email")
                    && !key.equals("access_token") && !key.equals("operation") && !key.equals("mobile") && !key.equals("platform")
                    && !key.equals("trainer_id") && !key.equals("emailClient") && !key.equals("setupClientAccount")
                    && !key.equals("allGymClients") && !key.equals("operationProfileImage") && !key.equals("TZ")) {
                c.p.addProperty(key, e.getValue());
            }
        }
    }

    JsonObject trainerRow(Store.Account t) {
        return obj("trainerDisplayName", t.name, "trainerIDNumber", String.valueOf(t.id), "trainerEmail", t.email,
                "user_id", t.email, "user_name", t.name, "user_email", t.prop("notification_email").isEmpty() ? t.email : t.prop("notification_email"),
                "phone", t.prop("phone"), "bio", t.prop("bio"), "specialty", t.prop("specialty"), "certifications", t.prop("certifications"),
                "profilePic", t.prop("profile_pic"), "numberOfClients", store.clientsOf(t).size());
    }

    /** trainerListMobWeb.php: a trainer's details (trainerID of a trainer), assignable trainers, or the gym's trainers. */
    private JsonElement trainerList(Req r) {
        Store.Account me = auth(r);
        JsonArray rows = new JsonArray();
        Store.Account named = store.account(r.str("trainerID"));
        if (named != null && "trainer".equals(named.type) && named != me) {
            if (!store.mayAccess(me, named)) {
                throw fail("You do not have access to this trainer.");
            }
            rows.add(trainerRow(named));
        } else {
            Store.Account gym = me.isGym() ? me : store.accounts.get(me.gymId);
            List<Store.Account> trainers = gym != null ? store.trainersOf(gym) : new java.util.ArrayList<>();
            if (!me.isGym() && !trainers.contains(me) && "trainer".equals(me.type)) {
                trainers.add(0, me);
            }
            for (Store.Account t : trainers) {
                rows.add(trainerRow(t));
            }
            if ("1".equals(r.str("includeSharedAndUnassigned")) && gym != null && me.isGym()) {
                rows.add(obj("trainerDisplayName", "Unassigned", "trainerIDNumber", String.valueOf(gym.id)));
            }
        }
        JsonObject reply = ok("");
        reply.add("data", rows);
        return reply;
    }

    /** trainerAddEditDeleteMobWeb.php: a gym adds, edits or deletes its trainers, or changes a trainer's picture. */
    private JsonElement trainerAddEditDelete(Req r) {
        Store.Account me = auth(r);
        if (!me.isGym()) {
            throw fail("Only gym accounts can manage trainers.");
        }
        String operation = r.str("operation", "");
        Store.Account trainer = store.account(r.str("trainerID"));
        if (trainer != null && (!"trainer".equals(trainer.type) || trainer.gymId != me.id)) {
            throw fail("You do not have access to this trainer.");
        }
        if (operation.contains("delete")) {
            if (trainer == null) {
                throw fail("No trainer was chosen.");
            }
            for (Store.Account c : store.clientsOf(trainer)) {
                c.trainerId = me.id; // the gym keeps the trainer's clients
            }
            store.accounts.remove(trainer.id);
            store.revokeTokens(trainer);
            r.fields.remove("trainerID");
            return trainerList(r);
        }
        if (trainer == null) {
            String login = r.str("user_id", "").trim();
            if (!login.contains("@") || store.byEmail(login) != null) {
                throw fail("That email address is not available.");
            }
            String name = r.str("user_name", "").trim();
            if (name.isEmpty()) {
                throw fail("Please enter the trainer's name.");
            }
            trainer = store.newAccount(login, r.str("user_password", "changeme"), "trainer", name);
            trainer.gymId = me.id;
        } else {
            String login = r.str("user_id", "").trim();
            if (!login.isEmpty() && !login.equalsIgnoreCase(trainer.email)) {
                if (!login.contains("@") || store.byEmail(login) != null) {
                    throw fail("That email address is not available.");
                }
                trainer.email = login;
            }
            if (!r.str("user_password", "").isEmpty()) {
                trainer.password = r.str("user_password");
            }
            if (!r.str("user_name", "").trim().isEmpty()) {
                trainer.name = r.str("user_name").trim();
            }
        }
        if (r.has("user_email")) {
            trainer.p.addProperty("notification_email", r.str("user_email"));
        }
        copy(r, trainer.p, "phone", "bio", "specialty", "certifications");
        if (!r.files.isEmpty()) {
            Req.Upload image = r.files.values().iterator().next();
            String url = MediaCalls.storeUpload(store, r, image.bytes, image.contentType, image.fileName);
            trainer.p.addProperty("profile_pic", url);
            return ok(url);
        }
        return ok(trainer.name + " has been saved.");
    }

    /** trainerBioAddEditMobWeb.php: the client's trainer and gym. */
    private JsonElement myTrainer(Req r) {
        Store.Account me = auth(r);
        Store.Account trainer = store.accounts.get(me.trainerId);
        if (trainer == null) {
            throw fail("You do not have a trainer yet.");
        }
        JsonObject reply = ok("");
        reply.add("data", trainerRow(trainer));
        Store.Account gym = store.accounts.get(trainer.gymId);
        reply.add("dataNoArray", obj("gymName", gym != null ? gym.name : "", "trainerPageAddress", trainer.prop("pageAddress"),
                "trainerProfilePic", trainer.prop("profile_pic")));
        return reply;
    }
}
