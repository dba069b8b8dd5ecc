// Stand-in for the app's backend: the club's class schedule (api/clubready/api.php), its bookings kept in the store.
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
 * (yyyyMMdd * 10 + slot). Bookings are records of kind "classBooking" {schedule_id, account}; free spots and the
 * caller's own booking are counted from them.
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
        for (JsonObject booking : bookings) {
            if (i(booking, "account") == account.id) {
                mine = booking;
            }
        }
        String[] c = TIMETABLE[slot];
        return obj("ClassId", slot + 1, "ScheduleId", scheduleId, "ClubId", 1,
                "Date", day.format(DateTimeFormatter.ofPattern("MM-dd-yyyy")), "Title", c[0], "Description", c[4],
                "StartTime", c[1], "EndTime", c[2], "InstructorId", 1, "InstructorStoreId", 1,
                "InstructorFirstName", "Club", "InstructorLastName", "Instructor", "CanDirectlyBookPublic", true,
                "FreeSpots", MAX_SPOTS - bookings.size(), "MaxSpots", MAX_SPOTS, "duration", 45,
                "BookingAllowed", !day.isBefore(LocalDate.now()), "IsBooked", mine != null,
                "BookingId", mine == null ? null : i(mine, "id"), "booking_status", mine == null ? 0 : 1);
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
        if (!c.get("BookingAllowed").getAsBoolean() || c.get("FreeSpots").getAsInt() <= 0) {
            throw fail("This class can't be booked.");
        }
        JsonObject booking = store.insert("classBooking", obj("schedule_id", scheduleId, "account", r.account.id));
        return data(obj("BookingId", i(booking, "id"), "Message", "Booked " + c.get("Title").getAsString() + "."));
    }

    private JsonElement cancel(Req r) {
        JsonObject booking = store.record("classBooking", r.str("booking_id", ""));
        if (booking == null || i(booking, "account") != r.account.id
                || (r.has("schedule_id") && !r.str("schedule_id").equals(s(booking, "schedule_id")))) {
            throw fail("No such booking.");
        }
        store.table("classBooking").remove(i(booking, "id"));
        return data(obj("BookingId", i(booking, "id"), "Message", "Booking cancelled."));
    }
}
