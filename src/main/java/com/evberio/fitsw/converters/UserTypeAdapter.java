/*
 * Converts User to and from JSON: writing uses Gson's reflective serialization, while reading
 * walks the object by hand. Reading accepts "data" or "dataNoArray" as either an array or a single
 * object and keeps one UserData, the first element. For example, {"success":"1","data":[{…},{…}]}
 * gives a User with success "1" and the first entry as its data. Unknown keys are skipped.
 */
package com.evberio.fitsw.converters;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.evberio.fitsw.model.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserTypeAdapter extends TypeAdapter<User> {

    /**
     * A plain Gson with no adapters registered, so writing User and parsing UserData use
     * reflection and do not call back into this adapter.
     */
    private Gson gson = new Gson();

    @Override
    public void write(JsonWriter out, User value) throws IOException {
        gson.toJson(value, User.class, out);
    }

    @Override
    public User read(JsonReader in) throws IOException {
        User user = new User();
        // Input must be a JSON object; any other token makes beginObject throw
        // IllegalStateException.
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            if (name.equals("success")) {
                // nextString also accepts a number and returns its text, but a JSON null here
                // throws IllegalStateException.
                user.setSuccess(in.nextString());
            }
            else if (name.equals("message")) {
                user.setMessage(in.nextString());
            }
            else if (name.equals("newSignUp")) {
                user.setNewSignUp(in.nextString());
            }
            else if (name.equals("data")) {
                // An empty array leaves the data unset; entries after the first are discarded.
                if (in.peek() == JsonToken.BEGIN_ARRAY) {
                    List<User.UserData> userDataList = gson.fromJson(in,
                            new TypeToken<List<User.UserData>>() {}.getType());
                    if (userDataList != null && !userDataList.isEmpty()) {
                        // can safely assume only one returned from webservice
                        user.setData(userDataList.get(0));
                    }
                }
                else if (in.peek() == JsonToken.BEGIN_OBJECT) {
                    // A single object is stored directly as the user's data; wrapping it in a list
                    // does not change the result.
                    User.UserData userData = gson.fromJson(in, User.UserData.class);
                    List<User.UserData> userDataList = new ArrayList<>();
                    userDataList.add(userData);
                    user.setData(userDataList.get(0));
                }
                else {
                    // A null or scalar value, such as "data": null, fails the whole read.
                    throw new JsonParseException("Unexpected token " + in.peek());
                }
            }
            else if (name.equals("dataNoArray")) {
                // Same handling as "data"; when both keys appear, the one read last sets the data.
                if (in.peek() == JsonToken.BEGIN_ARRAY) {
                    List<User.UserData> userDataList = gson.fromJson(in,
                            new TypeToken<List<User.UserData>>() {}.getType());
                    if (userDataList != null && !userDataList.isEmpty()) {
                        // can safely assume only one returned from webservice
                        user.setData(userDataList.get(0));
                    }
                }
                else if (in.peek() == JsonToken.BEGIN_OBJECT) {
                    User.UserData userData = gson.fromJson(in, User.UserData.class);
                    List<User.UserData> userDataList = new ArrayList<>();
                    userDataList.add(userData);
                    user.setData(userDataList.get(0));
                }
                else {
                    throw new JsonParseException("Unexpected token " + in.peek());
                }
            }
            else {
                // skip unrecognized fields
                in.skipValue();
            }
        }
        // Consumes the closing brace, which must follow the last field.
        in.endObject();
        return user;
    }
}
