// Stand-in for the app's backend: the club's class schedule (api/clubready/api.php) and live classes (api/liveclasses/api.php).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The club runs the same classes every day (the timetable below); a class of a day is its ScheduleId
 * (yyyyMMdd * 10 + slot). Bookings are records of kind "classBooking" {schedule_id, account, status 1 booked or
 * 2 waitlisted}; free spots and the caller's own booking are counted from them. A cancelled place goes to the first
 * on the waitlist.
 */
final class ScheduleCalls extends Calls {
    private static final String[][] TIMETABLE = {
            // title, start, end, category, description
            {"Bootcamp", "06:30 AM", "07:15 AM", "1", "Strength and conditioning circuit."},
            {"Yoga", "12:00 PM", "12:45 PM", "2", "Mobility and breathing."},
            {"HIIT", "06:00 PM", "06:30 PM", "3", "High-intensity intervals."},
    };
    private static final int MAX_SPOTS = 10;

    ScheduleCalls(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, BackendServer.Handler> routes) {
        Map<String, BackendServer.Handler> clubReady = table();
        clubReady.put("getClasses", this::classes);
        clubReady.put("bookClass", this::book);
        clubReady.put("cancelBooking", this::cancel);
        api(routes, "/api/clubready/api.php", clubReady);
        Map<String, BackendServer.Handler> live = table();
        live.put("getLiveClasses", this::liveClasses);
        live.put("createLiveClass", this::createLiveClass);
        live.put("signUpForLiveClass", this::signUp);
        live.put("getLiveClassParticipants", this::participants);
        api(routes, "/api/liveclasses/api.php", live);
    }

    // ---- live classes: records of kind "liveClass" {trainer, title, ...}; places are "liveClassPlace" {class_id, account}

    /** A trainer's own classes; a client's trainer's classes; a gym's trainers' classes. */
    private JsonElement liveClasses(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.table("liveClass").values()) {
            Store.Account trainer = store.account(s(c, "trainer"));
            if (trainer != null && (trainer.id == r.account.id || trainer.id == r.account.trainerId
                    || (r.account.isGym() && trainer.gymId == r.account.id))) {
                list.add(liveClassOf(c, r.account));
            }
        }
        return data(list);
    }

    private JsonObject liveClassOf(JsonObject c, Store.Account reader) {
        JsonObject reply = c.deepCopy();
        List<JsonObject> places = store.where("liveClassPlace", "class_id", i(c, "id"));
        boolean mine = false;
        for (JsonObject place : places) {
            mine |= i(place, "account") == reader.id;
        }
        reply.addProperty("participants", places.size());
        reply.addProperty("signed_up", mine);
        reply.remove("trainer");
        return reply;
    }

    private JsonElement createLiveClass(Req r) {
        if (r.account.isClient()) {
            throw fail("Only trainers add live classes.");
        }
        if (r.str("title", "").trim().isEmpty() || r.str("date", "").trim().isEmpty()) {
            throw fail("A live class needs a title and a date.");
        }
        JsonObject c = obj("trainer", r.account.id, "slots", Store.toInt(r.str("slots", ""), 0),
                "is_public", Store.toInt(r.str("is_public", "0"), 0));
        copy(r, c, "title", "description", "date", "time", "duration", "type", "equipment", "client_price", "public_price");
        return data(liveClassOf(store.insert("liveClass", c), r.account));
    }

    private JsonElement signUp(Req r) {
        JsonObject c = store.record("liveClass", r.str("class_id", ""));
        if (c == null || i(c, "trainer") != r.account.trainerId) {
            throw fail("No such live class.");
        }
        JsonObject reply = liveClassOf(c, r.account);
        if (reply.get("signed_up").getAsBoolean()) {
            throw fail("You already have a place in this class.");
        }
        if (i(c, "slots") > 0 && i(reply, "participants") >= i(c, "slots")) {
            throw fail("This class is full.");
        }
        store.insert("liveClassPlace", obj("class_id", i(c, "id"), "account", r.account.id));
        return data(liveClassOf(c, r.account));
    }

    private JsonElement participants(Req r) {
        JsonObject c = store.record("liveClass", r.str("class_id", ""));
        if (c == null || i(c, "trainer") != r.account.id) {
            throw fail("No such live class.");
        }
        List<String> names = new ArrayList<>();
        for (JsonObject place : store.where("liveClassPlace", "class_id", i(c, "id"))) {
            Store.Account a = store.account(s(place, "account"));
            names.add(a == null ? "" : a.name);
        }
        return data(names);
    }

    private JsonElement classes(Req r) {
        LocalDate from = LocalDate.parse(r.str("date", LocalDate.now().toString()));
        LocalDate to = r.has("to_date") ? LocalDate.parse(r.str("to_date")) : from;
        String category = r.str("category_id", "");
        List<JsonObject> list = new ArrayList<>();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            for (int slot = 0; slot < TIMETABLE.length; slot++) {
                if (category.isEmpty() || category.equals(TIMETABLE[slot][3])) {
                    list.add(classOf(r.account, day, slot));
                }
            }
        }
        return data(list);
    }

    private JsonObject classOf(Store.Account account, LocalDate day, int slot) {
        int scheduleId = Integer.parseInt(day.format(DateTimeFormatter.BASIC_ISO_DATE)) * 10 + slot;
        List<JsonObject> bookings = store.where("classBooking", "schedule_id", scheduleId);
        JsonObject mine = null;
        int booked = 0;
        for (JsonObject booking : bookings) {
            if (i(booking, "account") == account.id) {
                mine = booking;
            }
            if (i(booking, "status") == 1) {
                booked++;
            }
        }
        String[] c = TIMETABLE[slot];
        return obj("ClassId", slot + 1, "ScheduleId", scheduleId, "ClubId", 1,
                "Date", day.format(DateTimeFormatter.ofPattern("MM-dd-yyyy")), "Title", c[0], "Description", c[4],
                "StartTime", c[1], "EndTime", c[2], "InstructorId", 1, "InstructorStoreId", 1,
                "InstructorFirstName", "Club", "InstructorLastName", "Instructor", "CanDirectlyBookPublic", true,
                "FreeSpots", MAX_SPOTS - booked, "MaxSpots", MAX_SPOTS, "duration", 45,
                "BookingAllowed", !day.isBefore(LocalDate.now()), "IsBooked", mine != null,
                "BookingId", mine == null ? null : i(mine, "id"), "booking_status", mine == null ? 0 : i(mine, "status"));
    }

    private JsonElement book(Req r) {
        int scheduleId = Store.toInt(r.str("schedule_id", ""), -1);
        if (scheduleId < 0 || scheduleId % 10 >= TIMETABLE.length) {
            throw fail("Unknown class.");
        }
        LocalDate day = LocalDate.parse(String.valueOf(scheduleId / 10), DateTimeFormatter.BASIC_ISO_DATE);
        JsonObject c = classOf(r.account, day, scheduleId % 10);
        if (c.get("IsBooked").getAsBoolean()) {
            throw fail("You have already booked this class.");
        }
        if (!c.get("BookingAllowed").getAsBoolean()) {
            throw fail("This class can't be booked.");
        }
        // a full class puts the booking on its waitlist (booking_status 2)
        boolean full = c.get("FreeSpots").getAsInt() <= 0;
        JsonObject booking = store.insert("classBooking",
                obj("schedule_id", scheduleId, "account", r.account.id, "status", full ? 2 : 1));
        return data(obj("BookingId", i(booking, "id"), "Message",
                (full ? "Waitlisted for " : "Booked ") + c.get("Title").getAsString() + "."));
    }

    private JsonElement cancel(Req r) {
        JsonObject booking = store.record("classBooking", r.str("booking_id", ""));
        if (booking == null || i(booking, "account") != r.account.id
                || (r.has("schedule_id") && !r.str("schedule_id").equals(s(booking, "schedule_id")))) {
            throw fail("No such booking.");
        }
        store.table("classBooking").remove(i(booking, "id"));
        if (i(booking, "status") == 1) {
            for (JsonObject waiting : store.where("classBooking", "schedule_id", s(booking, "schedule_id"))) {
                if (i(waiting, "status") == 2) {
                    waiting.addProperty("status", 1);
                    break;
                }
            }
        }
        return data(obj("BookingId", i(booking, "id"), "Message", "Booking cancelled."));
    }
}
