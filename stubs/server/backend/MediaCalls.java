// Stand-in for the app's backend: progress pictures, signed-URL uploads, and messages (legacy and api/messaging/api.php).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class MediaCalls extends Calls {
    static final String UPLOAD_PATH = "/uploads/";
    /** Set by the server on every request: "http://host:port" as the client addressed it, for URLs handed back. */
    static final String HOST_FIELD = "__host";

    MediaCalls(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, BackendServer.Handler> routes) {
        routes.put("/picturesGetMobWeb.php", this::pictures);
        routes.put("/picturesComparisonGetMobWeb.php", this::comparisons);
        routes.put("/pictureAddEditDelMobWeb.php", this::pictureEdit);
        routes.put("/messagesAddGetMobWeb.php", this::legacyMessages);
        Map<String, BackendServer.Handler> uploads = table();
        uploads.put("getSignedUrl", this::signedUrl);
        uploads.put("cleanFailedUpload", this::cleanUpload);
        api(routes, "/api/uploads/api.php", uploads);
        Map<String, BackendServer.Handler> messaging = table();
        messaging.put("getChat", this::chat);
        messaging.put("sendToRecipients", this::send);
        messaging.put("sendToAll", this::send);
        messaging.put("sendToSpecified", this::send);
        messaging.put("sendMessageMultiple", this::send);
        messaging.put("scheduleMessage", this::schedule);
        messaging.put("updateScheduledMessage", this::schedule);
        messaging.put("deleteScheduledMessage", this::deleteScheduled);
        messaging.put("getScheduledMessages", this::scheduled);
        messaging.put("sendChatImage", this::sendImage);
        for (Map.Entry<String, BackendServer.Handler> e : messaging.entrySet()) {
            BackendServer.Handler action = e.getValue();
            e.setValue(r -> {
                deliverDue();
                return action.handle(r);
            });
        }
        api(routes, "/api/messaging/api.php", messaging);
    }

    /** Keeps the bytes and returns the URL this server serves them at. */
    static String storeUpload(Store store, Req r, byte[] bytes, String type, String name) {
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String key = store.newId() + ext;
        store.uploads.put(key, bytes);
        if (type != null) {
            store.uploadTypes.put(key, type);
        }
        return r.str(HOST_FIELD, "") + UPLOAD_PATH + key;
    }

    // ---- uploads

    /** A URL on this server that accepts a PUT (or POST) of the bytes, and the URL they are then served at. */
    private JsonElement signedUrl(Req r) {
        String extension = r.any("bin", "extension", "ext", "mime_type", "mimeType", "type").toLowerCase();
        if (extension.contains("/")) {
            extension = extension.substring(extension.indexOf('/') + 1);
        }
        extension = extension.replace(".", "").replace("jpeg", "jpg");
        JsonObject upload = store.insert("uploads", obj("owner_id", r.account.id, "status", "pending"));
        String key = i(upload, "id") + "." + extension;
        String url = r.str(HOST_FIELD, "") + UPLOAD_PATH + key;
        upload.addProperty("key", key);
        upload.addProperty("url", url);
        upload.addProperty("signature", store.issueAccessToken(r.account).substring(0, 16));
        return data(obj("signed_url", url + "?signature=" + s(upload, "signature"), "url", url,
                "upload_id", i(upload, "id")));
    }

    private JsonObject upload(Req r) {
        JsonObject upload = store.record("uploads", r.any("", "upload_id", "uploadId"));
        if (upload == null || i(upload, "owner_id") != r.account.id) {
            throw fail("This upload no longer exists.");
        }
        return upload;
    }

    private JsonElement cleanUpload(Req r) {
        JsonObject upload = upload(r);
        store.table("uploads").remove(i(upload, "id"));
        store.uploads.remove(s(upload, "key"));
        return data(obj("upload_id", i(upload, "id")));
    }

    // ---- pictures

    private List<JsonObject> picturesOf(Store.Account client) {
        List<JsonObject> pictures = store.where("pictures", "client_id", client.id);
        pictures.sort((a, b) -> s(b, "date").compareTo(s(a, "date")));
        return pictures;
    }

    private static JsonObject pictureJson(JsonObject p) {
        return obj("url", s(p, "url"), "pictureID", s(p, "id"), "pictureName", s(p, "pictureName"), "caption", s(p, "caption"),
                "sanitizedCaption", s(p, "caption").replaceAll("<[^>]*>", ""), "shortDate", shortDate(s(p, "date")), "longDate", s(p, "date"),
                "type", i(p, "type"), "otherType", s(p, "otherType"));
    }

    /** picturesGetMobWeb.php: the client's pictures, flat, or grouped by date when an operation is sent. */
    private JsonElement pictures(Req r) {
        auth(r);
        Store.Account client = client(r, "clientID");
        List<JsonObject> pictures = picturesOf(client);
        if (r.has("operation")) {
            Map<String, JsonArray> byDate = new java.util.LinkedHashMap<>();
            for (JsonObject p : pictures) {
                byDate.computeIfAbsent(s(p, "date"), k -> new JsonArray()).add(pictureJson(p));
            }
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byDate.entrySet()) {
                groups.add(obj("shortDate", e.getKey(), "longDate", e.getKey(), "pictures", e.getValue()));
            }
            return data(groups);
        }
        if (pictures.isEmpty()) {
            throw fail("No pictures yet.");
        }
        JsonArray rows = new JsonArray();
        pictures.forEach(p -> rows.add(pictureJson(p)));
        return data(rows);
    }

    /** picturesComparisonGetMobWeb.php: the client's comparison pictures, newest first, each one image of its two pictures. */
    private JsonElement comparisons(Req r) {
        auth(r);
        Store.Account client = client(r, "clientID");
        List<JsonObject> comparisons = store.where("comparisons", "client_id", client.id);
        comparisons.sort((a, b) -> Integer.compare(i(b, "id"), i(a, "id")));
        JsonArray rows = new JsonArray();
        comparisons.forEach(c -> rows.add(pictureJson(c)));
        JsonObject reply = ok("");
        reply.add("data", rows);
        return reply;
    }

    /** The two pictures side by side, at the same height, as a PNG; a picture that can't be read is a grey square. */
    private byte[] sideBySide(JsonObject first, JsonObject second) throws IOException {
        BufferedImage[] images = new BufferedImage[2];
        JsonObject[] pictures = {first, second};
        for (int k = 0; k < 2; k++) {
            String url = s(pictures[k], "url");
            byte[] bytes = store.uploads.get(url.substring(url.lastIndexOf('/') + 1));
            images[k] = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            if (images[k] == null) {
                images[k] = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
                Graphics grey = images[k].getGraphics();
                grey.setColor(Color.GRAY);
                grey.fillRect(0, 0, 300, 300);
            }
        }
        int height = 600;
        int left = images[0].getWidth() * height / images[0].getHeight();
        int right = images[1].getWidth() * height / images[1].getHeight();
        BufferedImage joined = new BufferedImage(left + right, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = joined.createGraphics();
        g.drawImage(images[0], 0, 0, left, height, null);
        g.drawImage(images[1], left, 0, right, height, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(joined, "png", out);
        return out.toByteArray();
    }

    /** pictureAddEditDelMobWeb.php: add (multipart), edit, delete, comparison, or the plan check for a new picture. */
    private JsonElement pictureEdit(Req r) {
        Store.Account me = auth(r);
        Store.Account client = client(r, "clientID");
        String operation = r.str("operation", "").toLowerCase();
        if (!r.files.isEmpty()) {
            Req.Upload image = r.files.values().iterator().next();
            String url = storeUpload(store, r, image.bytes, image.contentType, image.fileName);
            JsonObject p = store.insert("pictures", obj("client_id", client.id, "url", url,
                    "pictureName", r.str("pictureName", image.fileName), "date", r.any(Store.today(), "date"),
                    "caption", r.str("caption", ""), "type", r.integer("type", 0), "otherType", r.str("otherType", ""),
                    "added_by", me.id));
            JsonObject reply = ok("The picture has been added.");
            reply.add("data", pictureJson(p));
            return reply;
        }
        if (r.has("picID2")) {
            JsonObject[] pair = new JsonObject[2];
            for (int k = 0; k < 2; k++) {
                pair[k] = store.record("pictures", r.str(k == 0 ? "picID" : "picID2"));
                if (pair[k] == null || i(pair[k], "client_id") != client.id) {
                    throw fail("Choose two of the client's pictures.");
                }
            }
            try {
                String url = storeUpload(store, r, sideBySide(pair[0], pair[1]), "image/png", "comparison.png");
                store.insert("comparisons", obj("client_id", client.id, "picID", s(pair[0], "id"), "picID2", s(pair[1], "id"),
                        "url", url, "pictureName", url.substring(url.lastIndexOf('/') + 1), "date", Store.today(),
                        "caption", shortDate(s(pair[0], "date")) + " / " + shortDate(s(pair[1], "date"))));
            } catch (IOException e) {
                throw fail("The comparison could not be made.");
            }
            return ok("The comparison has been saved.");
        }
        if (r.has("picID")) {
            JsonObject p = store.record("pictures", r.str("picID"));
            JsonObject comparison = store.record("comparisons", r.str("picID"));
            if (p == null && comparison != null && i(comparison, "client_id") == client.id && operation.contains("delete")) {
                store.table("comparisons").remove(i(comparison, "id"));
                return ok("The comparison has been deleted.");
            }
            if (p == null || i(p, "client_id") != client.id) {
                throw fail("This picture no longer exists.");
            }
            if (operation.contains("delete")) {
                store.table("pictures").remove(i(p, "id"));
                store.table("comparisons").values().removeIf(c -> s(c, "picID").equals(s(p, "id")) || s(c, "picID2").equals(s(p, "id")));
                return ok("The picture has been deleted.");
            }
            copy(r, p, "date", "caption", "pictureName");
            return ok("Saved.");
        }
        if (!new EventCalls(store).paid(me)) {
            throw fail(EventCalls.UNPAID);
        }
        return ok("OK");
    }

    // ---- messages

    /** The client and trainer of a thread that the caller takes part in: the client id names the thread. */
    private Store.Account[] thread(Req r, String clientId) {
        Store.Account me = r.account;
        Store.Account client = me.isClient() && (clientId == null || clientId.isEmpty() || clientId.equals(String.valueOf(me.id)))
                ? me : client(r, "recipient_id", "client_id", "clientID");
        Store.Account trainer = store.accounts.get(client.trainerId);
        if (!client.isClient() || trainer == null) {
            throw fail("There is no conversation with this account.");
        }
        return new Store.Account[]{client, trainer};
    }

    private JsonObject message(Store.Account from, Store.Account to, Store.Account client, String text, String type, String url) {
        return store.insert("messages", obj("from_id", from.id, "to_id", to.id, "client_id", client.id, "trainer_id", client.trainerId,
                "message", text.replace("\n", "<br />"), "type", type, "url", url, "dateTime", Store.now(), "read", 0));
    }

    private JsonObject chatJson(JsonObject m, Store.Account me) {
        Store.Account sender = store.accounts.get(i(m, "from_id"));
        return obj("sender", sender != null ? sender.name : "", "senderIDNumber", s(m, "from_id"),
                "senderProfilePic", sender != null ? sender.prop("profile_pic") : "", "newMessageFlag", i(m, "to_id") == me.id && i(m, "read") == 0 ? "1" : "0",
                "dateTime", s(m, "dateTime"), "longDate", s(m, "dateTime"), "align", i(m, "from_id") == me.id ? "right" : "left",
                "message", s(m, "message"), "type", s(m, "type"), "url", s(m, "url").isEmpty() ? null : s(m, "url"), "message_id", s(m, "id"),
                "client_id", s(m, "client_id"), "trainer_id", s(m, "trainer_id"));
    }

    /** The thread's messages, newest first for offset/limit, returned oldest first; the caller's unread ones become read. */
    private JsonArray threadMessages(Req r, Store.Account client, int limit, int offset) {
        List<JsonObject> all = store.where("messages", "client_id", client.id);
        all.sort((a, b) -> Integer.compare(i(b, "id"), i(a, "id")));
        List<JsonObject> page = all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + limit));
        JsonArray rows = new JsonArray();
        for (int k = page.size() - 1; k >= 0; k--) {
            rows.add(chatJson(page.get(k), r.account));
            if (i(page.get(k), "to_id") == r.account.id) {
                page.get(k).addProperty("read", 1);
            }
        }
        return rows;
    }

    private JsonElement chat(Req r) {
        Store.Account client = thread(r, r.str("client_id"))[0];
        return data(threadMessages(r, client, r.integer("limit", 40), r.integer("offset", 0)));
    }

    /** The clients a message goes to: all the caller's clients, the listed ones, or those with the tags. */
    private List<Store.Account> recipients(Req r, String listName) {
        Store.Account me = r.account;
        Set<Store.Account> result = new LinkedHashSet<>();
        String action = r.str("action", "");
        if (me.isClient()) {
            result.add(me);
            return new ArrayList<>(result);
        }
        if ("sendToAll".equals(action) || "1".equals(r.str("send_to_all"))) {
            result.addAll(store.clientsOf(me));
        }
        if ("1".equals(r.str("specify_by_tag"))) {
            List<String> tags = r.list("tag_ids");
            for (Store.Account c : store.clientsOf(me)) {
                for (JsonObject link : store.where("client_tags", "client_id", c.id)) {
                    if (tags.contains(s(link, "tag_id"))) {
                        result.add(c);
                    }
                }
            }
        }
        for (String id : r.list(listName)) {
            r.fields.put("__client", id);
            result.add(client(r, "__client"));
        }
        return new ArrayList<>(result);
    }

    private JsonElement send(Req r) {
        String text = r.str("message", "").trim();
        if (text.isEmpty()) {
            throw fail("Please write a message.");
        }
        List<Store.Account> clients = recipients(r, "recipients");
        if (clients.isEmpty()) {
            throw fail("Please choose who gets the message.");
        }
        JsonArray to = new JsonArray();
        for (Store.Account client : clients) {
            Store.Account trainer = store.accounts.get(client.trainerId);
            if (trainer == null) {
                continue;
            }
            Store.Account recipient = r.account.id == client.id ? trainer : client;
            message(r.account, recipient, client, text, "text", "");
            to.add(obj("user_id_number", recipient.id, "user_name", recipient.name));
        }
        return data(obj("recipients", to, "count", to.size()));
    }

    private JsonElement sendImage(Req r) {
        JsonObject upload = upload(r);
        if (!store.uploads.containsKey(s(upload, "key"))) {
            throw fail("The picture has not been uploaded.");
        }
        String recipientId = r.any(null, "recipient_id", "recipient", "client_id");
        Store.Account client = thread(r, recipientId)[0];
        Store.Account recipient = r.account.id == client.id ? store.accounts.get(client.trainerId) : client;
        JsonObject m = message(r.account, recipient, client, "", "image", s(upload, "url"));
        return data(chatJson(m, r.account));
    }

    private JsonObject scheduledJson(JsonObject m) {
        JsonArray recipients = new JsonArray();
        for (JsonElement id : m.getAsJsonArray("recipients")) {
            Store.Account a = store.accounts.get(id.getAsInt());
            if (a != null) {
                recipients.add(obj("user_id_number", a.id, "user_name", a.name));
            }
        }
        return obj("id", i(m, "id"), "message", s(m, "message"), "send_at", s(m, "send_at"), "send_to_all", i(m, "send_to_all"),
                "recipients", recipients);
    }

    private JsonElement schedule(Req r) {
        String text = r.str("message", "").trim();
        String sendAt = r.str("send_at", "");
        if (text.isEmpty() || sendAt.isEmpty()) {
            throw fail("Please write a message and choose when to send it.");
        }
        JsonObject m;
        if ("updateScheduledMessage".equals(r.str("action"))) {
            m = store.record("scheduled", r.any("", "message_id", "id", "scheduled_message_id"));
            if (m == null || i(m, "owner_id") != r.account.id) {
                throw fail("This message has already been sent or deleted.");
            }
        } else {
            m = store.insert("scheduled", obj("owner_id", r.account.id));
        }
        List<Store.Account> clients = recipients(r, "updateScheduledMessage".equals(r.str("action")) ? "new_recipients" : "recipients");
        JsonArray ids = new JsonArray();
        clients.forEach(c -> ids.add(c.id));
        m.addProperty("message", text);
        m.addProperty("send_at", sendAt);
        m.addProperty("send_to_all", r.integer("send_to_all", 0));
        m.add("recipients", ids);
        return data(scheduledJson(m));
    }

    private JsonElement deleteScheduled(Req r) {
        JsonObject m = store.record("scheduled", r.any("", "message_id", "id", "scheduled_message_id"));
        if (m == null || i(m, "owner_id") != r.account.id) {
            throw fail("This message has already been sent or deleted.");
        }
        store.table("scheduled").remove(i(m, "id"));
        return data(obj("id", i(m, "id")));
    }

    private JsonElement scheduled(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : store.where("scheduled", "owner_id", r.account.id)) {
            rows.add(scheduledJson(m));
        }
        return data(rows);
    }

    /** Sends the scheduled messages whose time has come. */
    private void deliverDue() {
        String now = Store.now();
        for (JsonObject m : new ArrayList<>(store.table("scheduled").values())) {
            if (s(m, "send_at").compareTo(now) <= 0) {
                Store.Account owner = store.accounts.get(i(m, "owner_id"));
                for (JsonElement id : m.getAsJsonArray("recipients")) {
                    Store.Account client = store.accounts.get(id.getAsInt());
                    if (owner != null && client != null) {
                        message(owner, client, client, s(m, "message"), "text", "");
                    }
                }
                store.table("scheduled").remove(i(m, "id"));
            }
        }
    }

    /** messagesAddGetMobWeb.php: the last message of each thread (messageType) or one thread, sending a message first if given. */
    private JsonElement legacyMessages(Req r) {
        Store.Account me = auth(r);
        deliverDue();
        if (r.has("clientID")) {
            Store.Account client = thread(r, r.str("clientID"))[0];
            String text = r.str("message", "").trim();
            if (!text.isEmpty()) {
                Store.Account recipient = me.id == client.id ? store.accounts.get(client.trainerId) : client;
                message(me, recipient, client, text, "text", "");
            }
            JsonObject reply = ok("");
            reply.add("data", threadMessages(r, client, r.integer("limitMessages", 40), 0));
            return reply;
        }
        JsonArray last = new JsonArray();
        int unread = 0;
        for (Store.Account client : store.clientsOf(me)) {
            List<JsonObject> all = store.where("messages", "client_id", client.id);
            if (!all.isEmpty()) {
                JsonObject row = chatJson(all.get(all.size() - 1), me);
                row.addProperty("clientID", String.valueOf(client.id));
                row.addProperty("clientDisplayName", client.name);
                last.add(row);
            }
            for (JsonObject m : all) {
                if (i(m, "to_id") == me.id && i(m, "read") == 0) {
                    unread++;
                }
            }
        }
        JsonObject reply = ok("");
        reply.add("data", last);
        reply.add("dataNoArray", obj("newMessageFlag", String.valueOf(unread)));
        return reply;
    }
}
