/*
 * Sends every calendar-event request for the signed-in user: workouts, tasks and nutrition events
 * and the exercises, foods and supersets inside them. Each method reads the email and access token
 * from user.getDataNoArray(), adds a fixed action name such as "createEvent" and some constant
 * values, and forwards everything to EventsApiService. The RxJava Single or Observable that comes
 * back is returned as is; nothing here subscribes, caches or changes responses. List arguments are
 * first turned into string maps by NetworkHelper. The only shared state is one lazily built
 * instance holding the service, and getClientList alone uses a separate service from
 * NetworkService.Factory.create("account").
 */
package com.evberio.fitsw.network.repository;

import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Exercise;
import com.evberio.fitsw.model.revamped.ExercisePair;
import com.evberio.fitsw.model.revamped.Food;
import com.evberio.fitsw.model.revamped.Nutrition;
import com.evberio.fitsw.model.revamped.Task;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.model.revamped.events.DayData;
import com.evberio.fitsw.model.revamped.events.MultiEventData;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.network.apiservice.EventsApiService;
import com.evberio.fitsw.network.apiservice.UploadsApiService;
import com.evberio.fitsw.utils.NetworkHelper;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class EventRepository {

    private static final String TAG = "EventRepository";

    /**
     * Built once in the private constructor and shared by every call in this class except
     * getClientList.
     */
    private EventsApiService service;
    private UploadsApiService uploadService;

    /**
     * Holds the single instance; it is read and written only inside the synchronized getInstance.
     */
    private static EventRepository instance;

    /**
     * Private so that getInstance is the only way to get an instance, and the API service is
     * created once per process.
     */
    private EventRepository() {
        service = NetworkService.Factory.createApiService(EventsApiService.class);
    }

    /**
     * Lazy singleton. Because the method is synchronized, two threads calling it at once cannot
     * each build their own repository and service. The first call creates the instance and later
     * calls return that same object.
     */
    public static synchronized EventRepository getInstance() {
        if(instance == null) {
            instance = new EventRepository();
        }
        return instance;
    }

    /**
     * Unlike the other calls, this asks NetworkService.Factory.create("account") for a service on
     * each call and returns an Observable, not a Single. The paging and date arguments are
     * forwarded as strings without checks, so their format is up to the caller.
     */
    public Observable<ListDashboard> getClientList(User user, String status, String name, String first, String limit,
                                                   String sDate, String eDate){
        // Sends the device's default time-zone ID (for example "America/New_York"), so the reply
        // follows the phone's current zone setting rather than a fixed one.
        String timeZone = TimeZone.getDefault().getID();
        return NetworkService.Factory.create("account").userListDetail(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                status,
                name,
                first,
                limit,
                sDate,
                eDate,
                "1",
                "android",
                timeZone
        );
    }

    /**
     * Fetches one workout by id under the "getEventDetails" action. getTaskDetails and
     * getNutritionDetails below send the same call shape and differ only in the type string
     * ("workout", "task", "nutrition") and in the model the response is parsed into.
     */
    public Single<ApiResponse<Workout>> getWorkoutDetails(String id, User user) {
        return service.getWorkoutDetails(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getEventDetails",
                1,
                id,
                "workout",
                1
        );
    }

    /**
     * Same request as getWorkoutDetails with type "task", parsed as Task.
     */
    public Single<ApiResponse<Task>> getTaskDetails(String id, User user) {
        return service.getTaskDetails(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getEventDetails",
                1,
                id,
                "task",
                1
        );
    }

    /**
     * Same request as getWorkoutDetails with type "nutrition", parsed as Nutrition.
     */
    public Single<ApiResponse<Nutrition>> getNutritionDetails(String id, User user) {
        return service.getNutritionDetails(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getEventDetails",
                1,
                id,
                "nutrition",
                1
        );
    }

    /**
     * Needs no date argument; the only inputs are the user's credentials and constant values, so
     * the server decides which events count as today's.
     */
    public Single<ApiResponse<MultiEventData>> getTodaysEvents(User user) {
        return service.getTodaysEvents(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getTodaysEvents",
                1,
                1,
                1
        );
    }

    /**
     * The service receives endDate before startDate, the reverse of this method's parameter order,
     * so a change to either signature must keep this mapping. offset and limit page the list of
     * DayData entries; for example offset 20 and limit 10 ask for the third page of ten.
     */
    public Single<ApiResponse<List<DayData>>> getEventsInRange(User user, String startDate, String endDate,
                                                               String clientId, int offset, int limit) {
        return service.getEventsInRange(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getEventsInRange",
                endDate,
                startDate,
                clientId,
                offset,
                limit
        );
    }

    /**
     * Creates a workout under "createEvent" with type "workout". createTask and createNutrition
     * below send the same arguments in the same order and change only the type string and the
     * return model. clientId is a boxed Integer, so null can be passed through to the service.
     */
    public Single<ApiResponse<Workout>> createWorkout(User user, String event, String date, String location,
                                                      String startTime, String endTime,
                                                      Integer clientId, String notes){
        // The order here differs from the parameter list: location goes before date, and endTime
        // follows the type string.
        return service.createWorkout(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "createEvent",
                event,
                location,
                date,
                startTime,
                "workout",
                endTime,
                clientId,
                1,
                1,
                notes
        );
    }

    /**
     * Same request as createWorkout with type "task", parsed as Task.
     */
    public Single<ApiResponse<Task>> createTask(User user, String event, String date, String location,
                                                String startTime, String endTime,
                                                Integer clientId, String notes){
        return service.createTask(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "createEvent",
                event,
                location,
                date,
                startTime,
                "task",
                endTime,
                clientId,
                1,
                1,
                notes
        );
    }

    /**
     * Same request as createWorkout with type "nutrition", parsed as Nutrition.
     */
    public Single<ApiResponse<Nutrition>> createNutrition(User user, String event, String date, String location,
                                                          String startTime, String endTime,
                                                          Integer clientId, String notes){
        return service.createNutrition(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "createEvent",
                event,
                location,
                date,
                startTime,
                "nutrition",
                endTime,
                clientId,
                1,
                1,
                notes
        );
    }

    /**
     * Generic update for any event type, with the changed fields given as a map. The response is
     * untyped (Object); the typed updateWorkout, updateTask and updateNutrition send the same
     * action with a fixed type so the result can be parsed into a model.
     */
    public Single<ApiResponse<Object>> updateEvent(User user, String type, Map<String, String> data, String eventId){

        return service.updateEvent(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "updateEvent",
                eventId,
                type,
                data,
                1,
                1
        );
    }

    /**
     * updateEvent with type fixed to "workout"; the reply is parsed as a Workout.
     */
    public Single<ApiResponse<Workout>> updateWorkout(User user, Map<String, String> data, String eventId){

        return service.updateWorkout(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "updateEvent",
                eventId,
                "workout",
                data,
                1,
                1
        );
    }

    /**
     * updateEvent with type fixed to "task"; the reply is parsed as a Task.
     */
    public Single<ApiResponse<Task>> updateTask(User user, Map<String, String> data, String eventId){

        return service.updateTask(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "updateEvent",
                eventId,
                "task",
                data,
                1,
                1
        );
    }

    /**
     * updateEvent with type fixed to "nutrition"; the reply is parsed as Nutrition.
     */
    public Single<ApiResponse<Nutrition>> updateNutrition(User user, Map<String, String> data, String eventId){

        return service.updateNutrition(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "updateEvent",
                eventId,
                "nutrition",
                data,
                1,
                1
        );
    }

    /**
     * Deletes several events of one type in one request. NetworkHelper.stringListToMap turns the
     * id list into a map under the "event_ids" name before sending. The response is typed as a
     * list of strings.
     */
    public Single<ApiResponse<List<String>>> deleteEvents(User user, String type, List<String> eventIds){

        return service.deleteEvents(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "deleteEvents",
                NetworkHelper.stringListToMap("event_ids", eventIds),
                type
        );

    }

    /**
     * Adds an exercise to a workout with "addItemToEvent". position is forwarded as given, so
     * where the exercise goes is set by the caller's value.
     */
    public Single<ApiResponse<Exercise>> addExercise(User user, Integer eventId, String exerciseId, String position){

        return service.addExercise(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "addItemToEvent",
                "workout",
                eventId,
                exerciseId,
                position
        );

    }

    /**
     * Uses the same "addItemToEvent" action as addExercise with type "nutrition". It sends null
     * where addExercise sends a position.
     */
    public Single<ApiResponse<Food>> addFood(User user, String eventId, String foodId){

        return service.addFood(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "addItemToEvent",
                "nutrition",
                eventId,
                foodId,
                null
        );

    }

    /**
     * The new exercise values travel as a string map, so each caller decides which fields to send,
     * and any number of them can go in one request.
     */
    public Single<ApiResponse<Exercise>> assignExerciseValues(User user, String exerciseId, String eId, Map<String, String> values) {

        return service.assignExerciseValues(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "updateExerciseDetails",
                exerciseId,
                eId,
                values
        );

    }

    /**
     * Unlike assignExerciseValues, the food fields are fixed parameters (amount, unit, notes)
     * rather than a map.
     */
    public Single<ApiResponse<Food>> assignFoodValues(User user, String foodId, String eId,String amount, String unit, String notes) {

        return service.assignFoodValues(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "updateFoodDetails",
                foodId,
                eId,
                amount,
                unit,
                notes
        );

    }

    /**
     * Sends null in the slot right after eId and returns an untyped response. multiplier and
     * amount are boxed, so either may be null.
     */
    public Single<ApiResponse<Object>> updateSimplifiedFood(User user, String eId, Integer multiplier, Double amount){

        return service.updateSimplifiedFood(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "updateNutritionSimplifiedFood",
                eId,
                null,
                multiplier,
                amount
        );
    }

    /**
     * The multiplier is a Double here, unlike the Integer in updateSimplifiedFood. The reply is
     * the updated Nutrition event.
     */
    public Single<ApiResponse<Nutrition>> logMAXFoodMacros(User user, String eId, String foodId, Double multiplier){

        return service.logMAXFoodMacros(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "logMAXFoodMacros",
                eId,
                foodId,
                multiplier
        );
    }

    /**
     * The int flag picks which of two actions the service call is sent under.
     */
    public Single<ApiResponse<Nutrition>> makeNutritionSimplified(User user, String eId, int shouldSimplify){

        String extra;
        // Only the exact value 1 gives "makeNutritionSimplified"; any other value, such as 0 or 2,
        // gives "makeNutritionStandard".
        if(shouldSimplify == 1) { extra = "makeNutritionSimplified"; } else { extra = "makeNutritionStandard"; }

        return service.changeNutritionType(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                extra,
                eId,
                1
        );
    }

    /**
     * Removes one exercise from a workout using the "deleteItem" action with type "workout".
     */
    public Single<ApiResponse<String>> deleteExercise(User user, Integer eventId, String itemId){

        return service.deleteExercise(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "deleteItem",
                "workout",
                eventId,
                itemId
        );

    }

    /**
     * Reuses service.deleteExercise with type "nutrition" and a null item id. Only the event id
     * selects what is removed.
     */
    public Single<ApiResponse<String>> deleteFood(User user, Integer eventId){

        return service.deleteExercise(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "deleteItem",
                "nutrition",
                eventId,
                null
        );

    }

    /**
     * The service receives supersetId before eventId, the reverse of this method's parameters. The
     * reply is the whole Workout.
     */
    public Single<ApiResponse<Workout>> deleteSuperset(User user, Integer eventId, Integer supersetId){

        return service.deleteSuperset(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "deleteSuperset",
                supersetId,
                eventId,
                1,
                1
        );
    }

    /**
     * The service receives eventId before exId, which differs from the parameter order here.
     * exerciseId goes last.
     */
    public Single<ApiResponse<Exercise>> replaceExercise(User user, Integer exId, Integer eventId, String exerciseId){

        return service.replaceExercise(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "replaceEventItem",
                "workout",
                eventId,
                exId,
                exerciseId
        );
    }

    /**
     * Same "replaceEventItem" action as replaceExercise with type "nutrition". foodId fills the
     * item slot, and null is sent where replaceExercise passes an exerciseId.
     */
    public Single<ApiResponse<Food>> replaceFood(User user, Integer foodId, Integer eventId){

        return service.replaceFood(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "replaceEventItem",
                "nutrition",
                eventId,
                foodId,
                null
        );
    }

    /**
     * Sends the workout id and one exercise id. The reply is the whole Workout.
     */
    public Single<ApiResponse<Workout>> splitSuperset(User user, Integer eventId, String exId){

        return service.splitSuperset(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "splitSuperset",
                eventId,
                exId,
                1,
                1
        );
    }

    /**
     * Takes no event id; the request is built only from the exercise pairs and fixed values.
     */
    public Single<ApiResponse<Workout>> createSuperset(User user, ArrayList<ExercisePair> exercisePairs){

        // The pairs are flattened into string entries under the "exercise_ids" name by
        // NetworkHelper.objectListToMap, because the service takes a string map, not model
        // objects.
        HashMap<String, String> data = NetworkHelper.objectListToMap("exercise_ids", exercisePairs);

        return service.createSuperset(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "createSuperset",
                data,
                1,
                1
        );
    }

    /**
     * Sends the full new order of a workout's exercises in one request, using the
     * "updateRoutineOrder" action.
     */
    public Single<ApiResponse<Workout>> updateWorkoutOrder(User user, String eId, ArrayList<ExercisePair> exercisePairs) {

        // Uses the same objectListToMap flattening as createSuperset, under the name "new_order".
        // The list order is what the request carries.
        HashMap<String, String> data = NetworkHelper.objectListToMap("new_order", exercisePairs);

        return service.updateWorkoutOrder(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "updateRoutineOrder",
                eId,
                "workout",
                data,
                1,
                1
        );
    }

    /**
     * Same "updateRoutineOrder" action as updateWorkoutOrder. Here the order is a plain list of id
     * strings, so stringListToMap is used instead of objectListToMap.
     */
    public Single<ApiResponse<Nutrition>> updateNutritionOrder(User user, String eId, ArrayList<String> ids) {

        HashMap<String, String> data = NetworkHelper.stringListToMap("new_order", ids);

        return service.updateNutritionOrder(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "updateRoutineOrder",
                eId,
                "nutrition",
                data,
                1,
                1
        );
    }

    /**
     * Copies one event to the clients in client_ids. Note the order sent to the service:
     * recurrence goes before color, and a constant 0 sits between color and numItems.
     */
    public Single<ApiResponse<Object>> copyEventToOtherClients(User user, String eventId, String type,
                                                               ArrayList<String> client_ids, String name, String description,
                                                               int numItems, String dateRange, String time,
                                                               String endTime, String focus, String notes, String coach,
                                                               String color, String recurrence) {

        // The client id list becomes a string map under "additional_client_ids", the same name
        // applyAdditionalOptions uses.
        HashMap<String, String> data = NetworkHelper.stringListToMap("additional_client_ids", client_ids);

        return service.copyEventToOtherClients(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "copyEventToOtherClients",
                eventId,
                type,
                data,
                name,
                dateRange,
                time,
                endTime,
                focus,
                notes,
                coach,
                recurrence,
                color,
                0,
                numItems,
                1,
                1
        );
    }

    /**
     * copyAndEdit for a workout: only focus, coach and notes are sent alongside the event id.
     */
    public Single<ApiResponse<Workout>> copyAndEditWorkout(User user, String event, String focus, String coach,
                                                           String notes) {

        return service.copyAndEditWorkout(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "copyAndEdit",
                event,
                "workout",
                focus,
                coach,
                notes,
                1,
                1
        );
    }

    /**
     * copyAndEdit for a task: sends name, description and suffix in place of the workout fields.
     */
    public Single<ApiResponse<Task>> copyAndEditTask(User user, String event, String name, String description, String suffix) {

        return service.copyAndEditTask(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "copyAndEdit",
                event,
                "task",
                name,
                description,
                suffix,
                1,
                1
        );
    }

    /**
     * copyAndEdit for nutrition: sends calories, protein and carbs as strings, forwarded unparsed.
     */
    public Single<ApiResponse<Nutrition>> copyAndEditNutrition(User user, String event, String calories, String protein, String carbs) {

        return service.copyAndEditNutrition(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "copyAndEdit",
                event,
                "nutrition",
                calories,
                protein,
                carbs,
                1,
                1
        );
    }

    /**
     * The type string is passed through, so one method serves all event types under the
     * "addEventToFavorites" action.
     */
    public Single<ApiResponse<Object>> copyEventToFavorites(User user, String event, String type) {

        return service.copyEventToFavorites(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "addEventToFavorites",
                event,
                type
        );
    }

    /**
     * Copies an event onto the user's own calendar. The order sent differs from the parameters:
     * focus goes before notes, numCopies follows notes, and the call ends with constants 1, 1, 0.
     */
    public Single<ApiResponse<Object>> copyEventToSelf(User user, String event, String type, String startDate,
                                                       int numCopies, String dayOrder, String newEvent,
                                                       String coach, String time, String endTime, String location,
                                                       String notes, String focus) {

        return service.copyEventToSelf(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "copyEventToSelf",
                event,
                type,
                startDate,
                dayOrder,
                newEvent,
                coach,
                time,
                endTime,
                location,
                focus,
                notes,
                numCopies,
                1,
                1,
                0
        );
    }

    /**
     * Applies extra options to an event, possibly across the client ids. action is an int
     * forwarded last, and its meaning is set by the server.
     */
    public Single<ApiResponse<Object>> applyAdditionalOptions(User user, String eventId, String type,
                                                              ArrayList<String> client_ids, String startDate,
                                                              String endDate, String time, int interval, String description,
                                                              String shape, String notes, String recurrence, String color, int action) {

        // Uses the same "additional_client_ids" map name as copyEventToOtherClients.
        HashMap<String, String> data = NetworkHelper.stringListToMap("additional_client_ids", client_ids);

        return service.applyAdditionalOptions(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "applyAdditionalOptions",
                eventId,
                type,
                data,
                startDate,
                endDate,
                time,
                interval,
                description,
                shape,
                notes,
                recurrence,
                color,
                action
        );

    }

    /**
     * reminderDuration is a boxed Integer, so null can be passed through unchanged.
     */
    public Single<ApiResponse<Object>> updateEventReminder(User user, String eventId, String type, Integer reminderDuration) {

        return service.updateEventReminder(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "updateEventReminder",
                eventId,
                type,
                reminderDuration
        );
    }

    /**
     * Deletes events of all three types in one call. Each list is turned into its own map, named
     * "workout", "task" or "nutrition", and the three maps go out as separate arguments.
     */
    public Single<ApiResponse<Object>> deleteEventBatches(User user, ArrayList<String> workout,
                                                          ArrayList<String> task, ArrayList<String> nutrition) {

        HashMap<String, String> data1 = NetworkHelper.stringListToMap("workout", workout);
        HashMap<String, String> data2 = NetworkHelper.stringListToMap("task", task);
        HashMap<String, String> data3 = NetworkHelper.stringListToMap("nutrition", nutrition);

        return service.deleteEventBatches(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "deleteEventBatches",
                data1,
                data2,
                data3
        );
    }

}
