/*
 * These methods declare the calendar-event API as Retrofit calls. Each method's annotated
 * parameters become URL-encoded form fields, the request goes out when the returned RxJava Single
 * is subscribed, and the reply's JSON is parsed into an ApiResponse holding the declared data
 * type. Workouts, tasks and nutrition plans share most fields and are told apart by event_type,
 * and the per-type variants differ mainly in that declared reply type. List-like values are
 * flattened by the caller into @FieldMap entries whose keys carry bracketed indexes, and Retrofit
 * rejects a null map, key or value there when the call is built.
 */
package com.evberio.fitsw.network.apiservice;

import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Exercise;
import com.evberio.fitsw.model.revamped.Food;
import com.evberio.fitsw.model.revamped.Nutrition;
import com.evberio.fitsw.model.revamped.Task;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.model.revamped.events.DayData;
import com.evberio.fitsw.model.revamped.events.MultiEventData;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every call posts a form to PATH, and "action" picks the server operation. The parameters follow
 * the order in which EventRepository passes its values. normalize and use_pair ask for the reply in
 * the shape the models parse (both are sent as 1). Null fields are left out of the form.
 */
public interface EventsApiService {

    /**
     * PATH is relative, so Retrofit resolves it against the base URL of the Retrofit instance that
     * creates this service. Since every call shares it, only the fields sent tell the operations
     * apart on the server.
     */
    String PATH = "api/events/api.php";

    /**
     * getWorkoutDetails, getTaskDetails and getNutritionDetails send identical fields and differ
     * only in the model the reply's data is parsed into. The action and event_type sent must name
     * an event whose reply has the declared model's shape, or the parsed object will not be filled
     * as expected.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Workout>> getWorkoutDetails(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("normalize") Integer normalize,
            @Field("event_id") String eventId,
            @Field("event_type") String eventType,
            @Field("use_pair") Integer usePair
    );

    /**
     * This is the same request as getWorkoutDetails, and only the declared result changes, so a
     * Task-shaped reply is expected.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Task>> getTaskDetails(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("normalize") Integer normalize,
            @Field("event_id") String eventId,
            @Field("event_type") String eventType,
            @Field("use_pair") Integer usePair
    );

    /**
     * This is the same request again, with the data parsed into a Nutrition.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Nutrition>> getNutritionDetails(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("normalize") Integer normalize,
            @Field("event_id") String eventId,
            @Field("event_type") String eventType,
            @Field("use_pair") Integer usePair
    );

    /**
     * The reply groups today's events by type, as MultiEventData's workout, task and nutrition lists.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<MultiEventData>> getTodaysEvents(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("normalize") Integer normalize,
            @Field("use_pair") Integer usePair,
            @Field("group_by_type") Integer groupByType
    );

    /**
     * end_date goes ahead of start_date, the order in which EventRepository passes them.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<DayData>>> getEventsInRange(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("end_date") String endDate,
            @Field("start_date") String startDate,
            @Field("client_id") String clientId,
            @Field("offset") Integer offset,
            @Field("limit") Integer limit
    );

    /**
     * location goes ahead of date, the order in which EventRepository passes them. createTask and
     * createNutrition send the same fields.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Workout>> createWorkout(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("title") String title,
            @Field("location") String location,
            @Field("date") String date,
            @Field("start_time") String startTime,
            @Field("event_type") String eventType,
            @Field("end_time") String endTime,
            @Field("client_id") Integer clientId,
            @Field("normalize") Integer normalize,
            @Field("use_pair") Integer usePair,
            @Field("notes") String notes
    );

    /**
     * createTask sends the same form as createWorkout. client_id is an Integer here, while
     * getEventsInRange takes it as a String, but either way Retrofit writes its text form into the
     * field, so client 42 goes out as 42 in both.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Task>> createTask(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("title") String title,
            @Field("location") String location,
            @Field("date") String date,
            @Field("start_time") String startTime,
            @Field("event_type") String eventType,
            @Field("end_time") String endTime,
            @Field("client_id") Integer clientId,
            @Field("normalize") Integer normalize,
            @Field("use_pair") Integer usePair,
            @Field("notes") String notes
    );

    /**
     * Only the declared reply type separates this call from createTask and createWorkout. The
     * action and event_type sent, not the method chosen, decide what the server creates, so they
     * must agree with the Nutrition reply.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Nutrition>> createNutrition(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("title") String title,
            @Field("location") String location,
            @Field("date") String date,
            @Field("start_time") String startTime,
            @Field("event_type") String eventType,
            @Field("end_time") String endTime,
            @Field("client_id") Integer clientId,
            @Field("normalize") Integer normalize,
            @Field("use_pair") Integer usePair,
            @Field("notes") String notes
    );

    /**
     * The map's entries (title, date, notes, complete, published, ...) each go out as their own
     * field.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> updateEvent(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_id") String eventId,
            @Field("event_type") String eventType,
            @FieldMap Map<String, String> data,
            @Field("normalize") Integer normalize,
            @Field("use_pair") Integer usePair
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Workout>> updateWorkout(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_id") String eventId,
            @Field("event_type") String eventType,
            @FieldMap Map<String, String> data,
            @Field("normalize") Integer normalize,
            @Field("use_pair") Integer usePair
    );

    /**
     * This is the same form as updateWorkout, with the result parsed as a Task.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Task>> updateTask(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_id") String eventId,
            @Field("event_type") String eventType,
            @FieldMap Map<String, String> data,
            @Field("normalize") Integer normalize,
            @Field("use_pair") Integer usePair
    );

    /**
     * This is the same form as updateWorkout, with the result parsed as a Nutrition. The data map
     * follows the same no-null rule.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Nutrition>> updateNutrition(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_id") String eventId,
            @Field("event_type") String eventType,
            @FieldMap Map<String, String> data,
            @Field("normalize") Integer normalize,
            @Field("use_pair") Integer usePair
    );

    /**
     * eventIds holds the ids as event_ids[0], event_ids[1], ...; the reply lists the deleted ids.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<String>>> deleteEvents(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @FieldMap Map<String, String> eventIds,
            @Field("event_type") String eventType
    );

    /**
     * item_id is the library exercise or food to add; position is left out for food.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Exercise>> addExercise(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_type") String eventType,
            @Field("event_id") Integer eventId,
            @Field("item_id") String itemId,
            @Field("position") String position
    );

    /**
     * event_id is a String here but an Integer in addExercise, and both reach the form as the same
     * decimal text. A null position is dropped from the form, which is how food omits it.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Food>> addFood(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_type") String eventType,
            @Field("event_id") String eventId,
            @Field("item_id") String itemId,
            @Field("position") String position
    );

    /**
     * values carries the exercise's settings under keys the caller chooses, each sent as its own
     * form field. A null value in this map makes the call fail while it is being built, instead of
     * dropping that field as a null amount does in assignFoodValues.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Exercise>> assignExerciseValues(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("exercise_id") String exerciseId,
            @Field("event_id") String eventId,
            @FieldMap Map<String, String> values
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Food>> assignFoodValues(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("food_id") String foodId,
            @Field("event_id") String eventId,
            @Field("amount") String amount,
            @Field("unit") String unit,
            @Field("notes") String notes
    );

    /**
     * The reply data is typed Object, so no updated Nutrition comes back as it does from
     * logMAXFoodMacros. multiplier is an Integer here, which allows only whole steps, while amount
     * is a Double.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> updateSimplifiedFood(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_id") String eventId,
            @Field("food_id") String foodId,
            @Field("multiplier") Integer multiplier,
            @Field("amount") Double amount
    );

    /**
     * multiplier is a Double here, so a fraction passes through. For example, 0.5 goes out as the
     * text 0.5, where updateSimplifiedFood's Integer multiplier could not carry it. The whole
     * Nutrition comes back in the reply.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Nutrition>> logMAXFoodMacros(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_id") String eventId,
            @Field("food_id") String foodId,
            @Field("multiplier") Double multiplier
    );

    /**
     * The action (makeNutritionSimplified or makeNutritionStandard) sets the direction.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Nutrition>> changeNutritionType(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_id") String eventId,
            @Field("normalize") Integer normalize
    );

    /**
     * Serves both exercises and food (event_type nutrition, no item_id).
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<String>> deleteExercise(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_type") String eventType,
            @Field("event_id") Integer eventId,
            @Field("item_id") String itemId
    );

    /**
     * The superset is named by an Integer superset_id. The reply is the Workout, asked for in the
     * same normalize and use_pair form as getWorkoutDetails so that it parses into the model.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Workout>> deleteSuperset(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("superset_id") Integer supersetId,
            @Field("event_id") Integer eventId,
            @Field("normalize") Integer normalize,
            @Field("use_pair") Integer usePair
    );

    /**
     * item_id is the event's item to replace, replacement_id the library exercise that takes its
     * place.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Exercise>> replaceExercise(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_type") String eventType,
            @Field("event_id") Integer eventId,
            @Field("item_id") Integer itemId,
            @Field("replacement_id") String replacementId
    );

    /**
     * replaceFood sends the same fields as replaceExercise, and only the declared reply type
     * changes to Food. item_id and event_id are Integers here, as in replaceExercise.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Food>> replaceFood(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_type") String eventType,
            @Field("event_id") Integer eventId,
            @Field("item_id") Integer itemId,
            @Field("replacement_id") String replacementId
    );

    /**
     * Unlike deleteSuperset, which names the group by an Integer superset_id, this call sends an
     * event_id and a String item_id. It returns the whole Workout.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Workout>> splitSuperset(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_id") Integer eventId,
            @Field("item_id") String itemId,
            @Field("normalize") Integer normalize,
            @Field("use_pair") Integer usePair
    );

    /**
     * exerciseIds holds the pairs as exercise_ids[i][id] and exercise_ids[i][type].
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Workout>> createSuperset(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @FieldMap Map<String, String> exerciseIds,
            @Field("normalize") Integer normalize,
            @Field("use_pair") Integer usePair
    );

    /**
     * newOrder holds the items as new_order[i] (pairs for a workout, ids for nutrition).
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Workout>> updateWorkoutOrder(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_id") String eventId,
            @Field("event_type") String eventType,
            @FieldMap Map<String, String> newOrder,
            @Field("normalize") Integer normalize,
            @Field("use_pair") Integer usePair
    );

    /**
     * updateNutritionOrder shares updateWorkoutOrder's form, and only the reply type differs. A
     * Map holds each key once and may write its entries in any order, so the position travels
     * inside the key and not in field order. For example, new_order[0]=12 and new_order[1]=7 put
     * 12 first however the map iterates.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Nutrition>> updateNutritionOrder(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_id") String eventId,
            @Field("event_type") String eventType,
            @FieldMap Map<String, String> newOrder,
            @Field("normalize") Integer normalize,
            @Field("use_pair") Integer usePair
    );

    /**
     * clientIds holds the clients as additional_client_ids[i]. favorite is 0: the copies are not
     * favorites.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> copyEventToOtherClients(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_id") String eventId,
            @Field("event_type") String eventType,
            @FieldMap Map<String, String> clientIds,
            @Field("name") String name,
            @Field("date_range") String dateRange,
            @Field("start_time") String startTime,
            @Field("end_time") String endTime,
            @Field("focus") String focus,
            @Field("notes") String notes,
            @Field("coach") String coach,
            @Field("recurrence") String recurrence,
            @Field("color") String color,
            @Field("favorite") Integer favorite,
            @Field("num_items") Integer numItems,
            @Field("normalize") Integer normalize,
            @Field("use_pair") Integer usePair
    );

    /**
     * The three copyAndEdit calls share the event fields and normalize and use_pair, but each
     * sends the fields of its own type. A workout sends focus, coach and notes, a task sends name,
     * description and suffix, and nutrition sends calories, protein and carbs. Each reply is
     * parsed as the copied event's model.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Workout>> copyAndEditWorkout(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_id") String eventId,
            @Field("event_type") String eventType,
            @Field("focus") String focus,
            @Field("coach") String coach,
            @Field("notes") String notes,
            @Field("normalize") Integer normalize,
            @Field("use_pair") Integer usePair
    );

    /**
     * The task-specific fields here are name, description and suffix. A null one is dropped and
     * not sent empty.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Task>> copyAndEditTask(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_id") String eventId,
            @Field("event_type") String eventType,
            @Field("name") String name,
            @Field("description") String description,
            @Field("suffix") String suffix,
            @Field("normalize") Integer normalize,
            @Field("use_pair") Integer usePair
    );

    /**
     * calories, protein and carbs are Strings, so the text goes out exactly as the caller
     * formatted it, whether 2000 or 150.5. Nothing here checks that the text is numeric.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Nutrition>> copyAndEditNutrition(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_id") String eventId,
            @Field("event_type") String eventType,
            @Field("calories") String calories,
            @Field("protein") String protein,
            @Field("carbs") String carbs,
            @Field("normalize") Integer normalize,
            @Field("use_pair") Integer usePair
    );

    /**
     * This call needs only the event's id and type, and its reply data is untyped.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> copyEventToFavorites(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_id") String eventId,
            @Field("event_type") String eventType
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> copyEventToSelf(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_id") String eventId,
            @Field("event_type") String eventType,
            @Field("start_date") String startDate,
            @Field("day_order") String dayOrder,
            @Field("new_event") String newEvent,
            @Field("coach") String coach,
            @Field("start_time") String startTime,
            @Field("end_time") String endTime,
            @Field("location") String location,
            @Field("focus") String focus,
            @Field("notes") String notes,
            @Field("num_copies") Integer numCopies,
            @Field("normalize") Integer normalize,
            @Field("use_pair") Integer usePair,
            @Field("favorite") Integer favorite
    );

    /**
     * clientIds holds the clients as additional_client_ids[i]. The option's own action travels as
     * apply_action, apart from the action that selects the call.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> applyAdditionalOptions(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_id") String eventId,
            @Field("event_type") String eventType,
            @FieldMap Map<String, String> clientIds,
            @Field("start_date") String startDate,
            @Field("end_date") String endDate,
            @Field("start_time") String startTime,
            @Field("interval") Integer interval,
            @Field("description") String description,
            @Field("shape") String shape,
            @Field("notes") String notes,
            @Field("recurrence") String recurrence,
            @Field("color") String color,
            @Field("apply_action") Integer applyAction
    );

    /**
     * reminder_duration is an Integer sent as its decimal text, and the unit is whatever the
     * server reads it as. The reply data is untyped.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> updateEventReminder(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("event_id") String eventId,
            @Field("event_type") String eventType,
            @Field("reminder_duration") Integer reminderDuration
    );

    /**
     * The ids of each type go out as workout[i], task[i] and nutrition[i].
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> deleteEventBatches(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @FieldMap Map<String, String> workout,
            @FieldMap Map<String, String> task,
            @FieldMap Map<String, String> nutrition
    );
}
