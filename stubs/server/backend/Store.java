// Stand-in for the app's backend: the in-memory state (accounts, tokens, events, lists, ...) and the seed that fills it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Everything the server knows. One instance per running server; every method is called under its lock. */
final class Store {
    static final long ACCESS_LIFETIME_MS = 60L * 60 * 1000;          // one hour
    static final long REFRESH_LIFETIME_MS = 61L * 24 * 60 * 60 * 1000; // two months, as LoginHelper assumes

    /** An account: trainer, client, gym (or chain). Free-form profile values live in {@link #p}. */
    static final class Account {
        int id;
        String email;
        String password;
        String type;          // "trainer", "client", "gym", "chain"
        String name;
        int trainerId;        // a client's trainer
        int gymId;            // a trainer's (or client's) gym
        boolean paid;         // only tests set it (backend.Plans, under src/test)
        String facebookId;
        String signUpDate;
        String lastLogin;
        final JsonObject p = new JsonObject();
        final JsonObject settings = new JsonObject();
        final List<String> deviceTokens = new ArrayList<>();

        boolean isClient() {
            return "client".equals(type);
        }

        boolean isGym() {
            return "gym".equals(type) || "chain".equals(type);
        }

        String prop(String key) {
            JsonElement e = p.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        String setting(String key, String def) {
            JsonElement e = settings.get(key);
            return e == null || e.isJsonNull() ? def : e.getAsString();
        }
    }

    private static final class Token {
        final int accountId;
        final long expires;

        Token(int accountId, long expires) {
            this.accountId = accountId;
            this.expires = expires;
        }
    }

    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    /** Any record the handlers keep (events, exercises, foods, metrics, programs, messages, ...), by kind then id. */
    private final Map<String, Map<Integer, JsonObject>> tables = new HashMap<>();
    /** Read-only reference lists from the seed (muscle groups, levels, precreated items, ...). */
    final JsonObject reference = new JsonObject();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> uploadTypes = new HashMap<>();
    private int nextId = 1000;
    private final SecureRandom random = new SecureRandom();

    // ---- seed

    /** Reads the seed from the class path (backend/seed.json) or from stubs/server/backend/seed.json. */
    void loadSeed() {
        JsonObject seed;
        try (Reader reader = openSeed()) {
            JsonReader json = new JsonReader(reader);
            json.setLenient(true); // the seed opens with a comment
            seed = JsonParser.parseReader(json).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend seed unreadable", e);
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            Account account = new Account();
            account.id = a.remove("id").getAsInt();
            account.email = a.remove("email").getAsString();
            account.password = a.remove("password").getAsString();
            account.type = a.remove("type").getAsString();
            account.name = a.remove("name").getAsString();
            account.trainerId = a.has("trainer_id") ? a.remove("trainer_id").getAsInt() : 0;
            account.gymId = a.has("gym_id") ? a.remove("gym_id").getAsInt() : 0;
            account.facebookId = a.has("facebook_id") ? a.remove("facebook_id").getAsString() : null;
            account.signUpDate = a.has("date_create") ? a.remove("date_create").getAsString() : now();
            for (Map.Entry<String, JsonElement> entry : a.entrySet()) {
                account.p.add(entry.getKey(), entry.getValue());
            }
            accounts.put(account.id, account);
        }
        JsonObject tablesSeed = seed.getAsJsonObject("tables");
        if (tablesSeed != null) {
            for (Map.Entry<String, JsonElement> t : tablesSeed.entrySet()) {
                for (JsonElement row : t.getValue().getAsJsonArray()) {
                    JsonObject record = row.getAsJsonObject().deepCopy();
                    table(t.getKey()).put(record.get("id").getAsInt(), record);
                }
            }
        }
        JsonObject ref = seed.getAsJsonObject("reference");
        if (ref != null) {
            for (Map.Entry<String, JsonElement> entry : ref.entrySet()) {
                reference.add(entry.getKey(), entry.getValue());
            }
        }
    }

    private static Reader openSeed() throws Exception {
        return new InputStreamReader(open("seed.json"), StandardCharsets.UTF_8);
    }

    /** A file of the stand-in, from the class path (backend/name) or from stubs/server/backend/name. */
    static InputStream open(String name) throws IOException {
        InputStream in = Store.class.getResourceAsStream("/backend/" + name);
        if (in != null) {
            return in;
        }
        List<File> candidates = new ArrayList<>();
        candidates.add(new File("stubs/server/backend/" + name));
        // From the compiled classes (target/test-classes) back to the project directory.
        try {
            File classes = new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (File dir = classes; dir != null; dir = dir.getParentFile()) {
                candidates.add(new File(dir, "stubs/server/backend/" + name));
            }
        } catch (Exception ignored) {
            // no code source: the working directory is the only candidate
        }
        for (File file : candidates) {
            if (file.isFile()) {
                return Files.newInputStream(file.toPath());
            }
        }
        throw new IllegalStateException(name + " not found");
    }

    // ---- ids, dates, tokens

    int newId() {
        return ++nextId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static int toInt(String value, int def) {
        if (value == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    String issueAccessToken(Account account) {
        String token = randomToken();
        accessTokens.put(token, new Token(account.id, System.currentTimeMillis() + ACCESS_LIFETIME_MS));
        return token;
    }

    String issueRefreshToken(Account account) {
        String token = randomToken();
        refreshTokens.put(token, new Token(account.id, System.currentTimeMillis() + REFRESH_LIFETIME_MS));
        return token;
    }

    /** The account whose e-mail and valid access token these are, or null. */
    Account byAccessToken(String email, String token) {
        return byToken(accessTokens, email, token);
    }

    Account byRefreshToken(String email, String token) {
        return byToken(refreshTokens, email, token);
    }

    private Account byToken(Map<String, Token> tokens, String email, String token) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null || t.expires < System.currentTimeMillis()) {
            return null;
        }
        Account account = accounts.get(t.accountId);
        return account != null && account.email.equalsIgnoreCase(email == null ? "" : email.trim()) ? account : null;
    }

    /** Drops every token of the account (password change, account deletion). */
    void revokeTokens(Account account) {
        accessTokens.values().removeIf(t -> t.accountId == account.id);
        refreshTokens.values().removeIf(t -> t.accountId == account.id);
    }

    // ---- accounts

    Account byEmail(String email) {
        if (email == null) {
            return null;
        }
        for (Account account : accounts.values()) {
            if (account.email.equalsIgnoreCase(email.trim())) {
                return account;
            }
        }
        return null;
    }

    Account account(String id) {
        return accounts.get(toInt(id, -1));
    }

    Account newAccount(String email, String password, String type, String name) {
        Account account = new Account();
        account.id = newId();
        account.email = email.trim();
        account.password = password;
        account.type = type;
        account.name = name;
        account.signUpDate = now();
        accounts.put(account.id, account);
        return account;
    }

    /** The clients that this account may see: its own clients (trainer), its trainers' clients (gym), or itself (client). */
    List<Account> clientsOf(Account viewer) {
        List<Account> result = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.isClient() && (a.trainerId == viewer.id || (viewer.isGym() && (a.gymId == viewer.id || trainerOfGym(a.trainerId, viewer.id))))) {
                result.add(a);
            }
        }
        if (viewer.isClient()) {
            result.add(viewer);
        }
        return result;
    }

    List<Account> trainersOf(Account gym) {
        List<Account> result = new ArrayList<>();
        for (Account a : accounts.values()) {
            if ("trainer".equals(a.type) && a.gymId == gym.id) {
                result.add(a);
            }
        }
        return result;
    }

    private boolean trainerOfGym(int trainerId, int gymId) {
        Account trainer = accounts.get(trainerId);
        return trainer != null && trainer.gymId == gymId;
    }

    /** True when the viewer may act on the client's data: itself, its trainer, or the trainer's gym. */
    boolean mayAccess(Account viewer, Account client) {
        if (client == null) {
            return false;
        }
        if (client.id == viewer.id || client.trainerId == viewer.id) {
            return true;
        }
        return viewer.isGym() && (client.gymId == viewer.id || trainerOfGym(client.trainerId, viewer.id)
                || ("trainer".equals(client.type) && client.gymId == viewer.id));
    }

    /** The trainer who owns the libraries (exercises, foods, programs) that the account works with. */
    int ownerOf(Account account) {
        return account.isClient() && account.trainerId != 0 ? account.trainerId : account.id;
    }

    // ---- records

    Map<Integer, JsonObject> table(String kind) {
        return tables.computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    JsonObject record(String kind, String id) {
        return table(kind).get(toInt(id, -1));
    }

    JsonObject insert(String kind, JsonObject record) {
        int id = newId();
        record.addProperty("id", id);
        table(kind).put(id, record);
        return record;
    }

    /** Records of a kind whose field equals the value (compared as strings). */
    List<JsonObject> where(String kind, String field, Object value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject record : table(kind).values()) {
            JsonElement e = record.get(field);
            if (e != null && !e.isJsonNull() && e.getAsString().equals(String.valueOf(value))) {
                result.add(record);
            }
        }
        return result;
    }

    JsonArray referenceList(String name) {
        JsonElement e = reference.get(name);
        return e == null ? new JsonArray() : e.getAsJsonArray().deepCopy();
    }
}
