// Stand-in for the app's backend: log-in, token refresh, sign-up, Facebook log-in, password reset, push token, profile and settings.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

final class AccountCalls extends Calls {
    static final String[] PERMISSIONS = {"workout_edit", "diet_edit", "task_edit", "assessment_edit", "assessmentlist_edit", "food_edit", "exercise_edit"};
    private static final String[] FACEBOOK_ID_KEYS = {"fbID", "fbId", "fb_id", "facebookID", "facebookId", "facebook_id", "fbUserId", "fb_user_id", "facebookUserId"};

    AccountCalls(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, BackendServer.Handler> routes) {
        routes.put("/accesscontrol.php", this::accessControl);
        routes.put("/forgotPasswordMobWeb.php", this::forgotPassword);
        routes.put("/loginTwoWebServices.php", this::signUpOrSocial);
        routes.put("/pushNotifications.php", this::pushToken);
        routes.put("/profileMobWeb.php", this::profile);
        routes.put("/settingsMobWeb.php", this::settings);
        routes.put("/cancelMobWeb.php", this::cancel);
        routes.put("/feedbackMobWeb.php", this::feedback);
    }

    /** One script, three calls, told apart by the credential sent: password (log in), refresh_token, access_token. */
    private JsonElement accessControl(Req r) {
        if (r.has("password")) {
            Store.Account account = store.byEmail(r.str("email"));
            if (account == null || !account.password.equals(r.str("password"))) {
                throw fail("Incorrect email or password.");
            }
            return loggedIn(r, account, "0", "Login successful.");
        }
        if (r.has("refresh_token")) {
            Store.Account account = store.byRefreshToken(r.str("email"), r.str("refresh_token"));
            if (account == null) {
                throw fail("Your login has expired. Please log in again.");
            }
            String token = store.issueAccessToken(account);
            JsonObject reply = ok("Access token refreshed.");
            reply.addProperty("newAccessToken", token);
            reply.addProperty("new_access_token", token);
            reply.addProperty("access_token", token);
            return reply;
        }
        Store.Account account = auth(r);
        JsonObject record = userRecord(r, account);
        record.addProperty("accessToken", r.str("access_token"));
        record.addProperty("access_token", r.str("access_token"));
        JsonObject reply = ok("");
        reply.add("dataNoArray", record);
        return reply;
    }

    /** A User reply for a successful log-in: fresh tokens inside the user record, under "data" and "dataNoArray". */
    private JsonObject loggedIn(Req r, Store.Account account, String newSignUp, String message) {
        account.lastLogin = Store.now();
        JsonObject record = userRecord(r, account);
        String access = store.issueAccessToken(account);
        String refresh = store.issueRefreshToken(account);
        // The legacy scripts echo the password: the app keeps it for the calls that still send it (Volley, programsMobWeb.php).
        record.addProperty("password", account.password);
        record.addProperty("accessToken", access);
        record.addProperty("access_token", access);
        record.addProperty("refreshToken", refresh);
        record.addProperty("refresh_token", refresh);
        JsonObject reply = ok(message);
        reply.addProperty("newSignUp", newSignUp);
        reply.add("data", record);
        reply.add("dataNoArray", record.deepCopy());
        return reply;
    }

    /** The session user's record, under the names the app's user model may use. */
    JsonObject userRecord(Req r, Store.Account a) {
        String id = String.valueOf(a.id);
        Store.Account trainer = store.accounts.get(a.trainerId);
        JsonObject o = obj("email", a.email, "userIdNumber", id, "userIDNumber", id, "user_id_number", id,
                "user_name", a.name, "userName", a.name, "account_type", a.type,
                "trainer", "trainer".equals(a.type) ? "1" : "0", "gym", a.isGym() ? "1" : "0",
                "client", a.isClient() ? "1" : "0", "isUserAClient", a.isClient(),
                "profilePic", profilePic(r, a), "trainerProfilePic", trainer != null ? trainer.prop("profile_pic") : "",
                "notificationEmail", a.prop("notification_email").isEmpty() ? a.email : a.prop("notification_email"),
                "contact_email", a.prop("contact_email").isEmpty() ? a.email : a.prop("contact_email"),
                "phone", a.prop("phone"), "newMessageFlag", String.valueOf(unreadMessages(a)),
                "trainerIDCode", trainerCode(a.isClient() && trainer != null ? trainer : a),
                "trainer_id", String.valueOf(a.trainerId), "gym_id", String.valueOf(a.gymId));
        Store.Account rules = a.isClient() && trainer != null ? trainer : null;
        for (String permission : PERMISSIONS) {
            o.addProperty(permission, rules == null ? "1" : rules.setting(permission, "1"));
        }
        return o;
    }

    /** The account's picture, or for an account without one the server's default picture (answered with its placeholder). */
    private static String profilePic(Req r, Store.Account a) {
        return a.prop("profile_pic").isEmpty() ? r.str(MediaCalls.HOST_FIELD, "") + "/images/default-profile.png" : a.prop("profile_pic");
    }

    int unreadMessages(Store.Account a) {
        int count = 0;
        for (JsonObject m : store.where("messages", "to_id", a.id)) {
            if (i(m, "read") == 0) {
                count++;
            }
        }
        return count;
    }

    static String trainerCode(Store.Account a) {
        return String.valueOf(a.id);
    }

    private JsonElement forgotPassword(Req r) {
        Store.Account account = store.byEmail(r.str("email"));
        if (account == null) {
            throw fail("No account was found for that email address.");
        }
        String token = store.issueRefreshToken(account).substring(0, 12);
        store.insert("outbox", obj("to", account.email, "subject", "Reset your password", "body", "Your reset code: " + token));
        return ok("An email with instructions to reset your password has been sent to " + account.email + ".");
    }

    /** loginTwoWebServices.php: a Facebook id in the fields means the social log-in; otherwise a sign-up. */
    private JsonElement signUpOrSocial(Req r) {
        String facebookId = r.any(null, FACEBOOK_ID_KEYS);
        String email = r.any(null, "email", "user_email", "user_id", "fbEmail", "signup_email");
        if (facebookId != null) {
            Store.Account account = null;
            for (Store.Account a : store.accounts.values()) {
                if (facebookId.equals(a.facebookId)) {
                    account = a;
                }
            }
            if (account == null && email != null) {
                account = store.byEmail(email);
            }
            String newSignUp = "0";
            if (account == null) {
                if (email == null || !email.contains("@")) {
                    throw fail("Facebook did not share an email address for this account.");
                }
                account = store.newAccount(email, Long.toHexString(Double.doubleToLongBits(Math.random())), accountType(r), name(r, email));
                newSignUp = "1";
            }
            account.facebookId = facebookId;
            return loggedIn(r, account, newSignUp, "Login successful.");
        }
        String password = r.any(null, "password", "user_password", "pass", "signup_password");
        if (email == null || !email.contains("@") || password == null) {
            throw fail("Please enter a valid email address and a password.");
        }
        if (store.byEmail(email) != null) {
            throw fail("An account already exists for this email address.");
        }
        Store.Account trainer = null;
        String code = r.any(null, "trainerIDCode", "trainerCode", "trainer_code", "trainercode");
        if (code != null) {
            for (Store.Account a : store.accounts.values()) {
                if (!a.isClient() && trainerCode(a).equalsIgnoreCase(code.trim())) {
                    trainer = a;
                }
            }
            if (trainer == null) {
                throw fail("No trainer was found for that trainer code.");
            }
        }
        Store.Account account = store.newAccount(email, password, trainer != null ? "client" : accountType(r), name(r, email));
        if (trainer != null) {
            account.trainerId = trainer.id;
            account.gymId = trainer.gymId;
        }
        copyProfile(r, account, "phone", "birthdate", "sex");
        return loggedIn(r, account, "1", "Your account has been created.");
    }

    private static String accountType(Req r) {
        String type = r.any("trainer", "account_type", "accountType", "userType", "user_type", "type").toLowerCase();
        if ("1".equals(r.str("client")) || "0".equals(r.str("trainer"))) {
            return "client";
        }
        return type.equals("client") || type.equals("gym") || type.equals("chain") ? type : "trainer";
    }

    private static String name(Req r, String email) {
        String name = r.any(null, "name", "user_name", "userName", "fullName", "full_name", "displayName");
        if (name == null) {
            String first = r.any("", "firstName", "first_name", "fname");
            String last = r.any("", "lastName", "last_name", "lname");
            name = (first + " " + last).trim();
        }
        return name.isEmpty() ? email.substring(0, email.indexOf('@')) : name;
    }

    private static void copyProfile(Req r, Store.Account account, String... keys) {
        for (String key : keys) {
            if (r.has(key)) {
                account.p.addProperty(key, r.str(key));
            }
        }
    }

    private JsonElement pushToken(Req r) {
        Store.Account account = auth(r);
        String token = r.str("deviceToken", "");
        if (token.isEmpty()) {
            throw fail("No device token was sent.");
        }
        if (!account.deviceTokens.contains(token)) {
            account.deviceTokens.add(token);
        }
        JsonObject reply = ok("Push notifications are enabled for this device.");
        reply.add("data", userRecord(r, account));
        return reply;
    }

    /** profileMobWeb.php: trainer page read, country list, one field update, or a new profile picture (multipart). */
    private JsonElement profile(Req r) {
        Store.Account a = auth(r);
        if (r.has("getCountryList")) {
            JsonObject reply = ok("");
            JsonArray countries = new JsonArray();
            Arrays.stream(Locale.getISOCountries()).map(code -> new Locale("", code).getDisplayCountry(Locale.ENGLISH)).sorted().forEach(countries::add);
            reply.add("countries", countries);
            return reply;
        }
        JsonObject reply = ok("");
        if (!r.files.isEmpty()) {
            Req.Upload image = r.files.values().iterator().next();
            a.p.addProperty("profile_pic", MediaCalls.storeUpload(store, r, image.bytes, image.contentType, image.fileName));
            reply.addProperty("message", "Your profile picture has been updated.");
        } else if (r.has("field")) {
            String field = r.str("field");
            String value = r.str("value", "");
            switch (field) {
                case "user_id":
                    Store.Account other = store.byEmail(value);
                    if (!value.contains("@") || (other != null && other != a)) {
                        throw fail("That email address is not available.");
                    }
                    a.email = value.trim();
                    break;
                case "user_password":
                    if (value.length() < 4) {
                        throw fail("The password must be at least 4 characters long.");
                    }
                    a.password = value;
                    break;
                case "user_email":
                    a.p.addProperty("notification_email", value);
                    break;
                case "user_name":
                case "name":
                    a.name = value;
                    break;
                default:
                    a.p.addProperty(field, value);
            }
            reply.add("data", obj("field", field, "value", value));
            reply.addProperty("message", "Saved.");
        }
        if (!reply.has("data")) {
            JsonObject page = new JsonObject();
            for (String key : new String[]{"myPageSectionHeader", "pageAddress", "headline", "bio", "specialty", "certifications",
                    "onlineTraining", "inPersonTraining", "country", "zipCode", "showPhone", "showEmail", "showPicture"}) {
                page.addProperty(key, a.prop(key));
            }
            reply.add("data", page);
        }
        reply.add("dataNoArray", obj("email", a.email, "userIDNumber", String.valueOf(a.id), "phone", a.prop("phone"),
                "userName", a.name, "notificationEmail", a.prop("notification_email").isEmpty() ? a.email : a.prop("notification_email"),
                "profilePic", profilePic(r, a)));
        return reply;
    }

    /** settingsMobWeb.php: one setting per call (client permissions, automated e-mails, changeToClient). */
    private JsonElement settings(Req r) {
        Store.Account a = auth(r);
        String field = r.str("field", "");
        String value = r.str("value", "");
        if (field.isEmpty()) {
            throw fail("No setting was named.");
        }
        if ("changeToClient".equals(field)) {
            Store.Account trainer = null;
            for (Store.Account t : store.accounts.values()) {
                if (!t.isClient() && t != a && trainerCode(t).equalsIgnoreCase(r.str("trainerIDCode", "").trim())) {
                    trainer = t;
                }
            }
            if (trainer == null) {
                throw fail("No trainer was found for that trainer code.");
            }
            a.type = "client";
            a.trainerId = trainer.id;
            a.gymId = trainer.gymId;
        } else {
            a.settings.addProperty(field, value);
        }
        JsonObject reply = ok("Saved.");
        reply.add("data", obj("field", field, "value", value));
        return reply;
    }

    private JsonElement cancel(Req r) {
        Store.Account a = auth(r);
        store.insert("cancellations", obj("user_id_number", a.id, "email", a.email, "reason", r.str("reason", ""), "date", Store.now()));
        store.revokeTokens(a);
        store.accounts.remove(a.id);
        return ok("Your account has been cancelled.");
    }

    private JsonElement feedback(Req r) {
        Store.Account a = auth(r);
        String text = r.str("feedback", "").trim();
        if (text.isEmpty()) {
            throw fail("Please write your feedback first.");
        }
        store.insert("feedback", obj("user_id_number", a.id, "feedback", text, "date", Store.now()));
        return ok("Thank you for your feedback!");
    }
}
