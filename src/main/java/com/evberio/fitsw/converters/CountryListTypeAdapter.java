package com.evberio.fitsw.converters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.evberio.fitsw.model.ProfileTrainerData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads a ProfileTrainerData response whose "countries" may arrive as an array of names or as an
 * object from country id to name. Either way the names are kept as a list in id order, so that a
 * country id is its position plus one. Every other field is read by plain Gson.
 */
public class CountryListTypeAdapter extends TypeAdapter<ProfileTrainerData> {

    private Gson gson = new Gson();

    @Override
    public void write(JsonWriter out, ProfileTrainerData value) throws IOException {
        gson.toJson(value, ProfileTrainerData.class, out);
    }

    @Override
    public ProfileTrainerData read(JsonReader in) throws IOException {
        JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
        JsonElement countries = json.remove("countries");
        ProfileTrainerData data = gson.fromJson(json, ProfileTrainerData.class);
        List<String> names = new ArrayList<>();
        if (countries != null && countries.isJsonArray()) {
            for (JsonElement name : countries.getAsJsonArray()) {
                names.add(name.getAsString());
            }
        } else if (countries != null && countries.isJsonObject()) {
            // Keys are numeric ids; sort them as numbers, not as text ("10" after "9").
            TreeMap<Integer, String> byId = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : countries.getAsJsonObject().entrySet()) {
                byId.put(Integer.parseInt(entry.getKey()), entry.getValue().getAsString());
            }
            names.addAll(byId.values());
        }
        data.setCountries(names);
        return data;
    }
}
