package com.evberio.fitsw.converters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.evberio.fitsw.model.DietFoodList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads a DietFoodList response whose "data" may arrive as an array of foods, as an object from
 * food id to food, or, when the list is empty, as something else (null, "" or false). The foods
 * are kept as a list in the order they arrive. Every other field is read by plain Gson.
 */
public class FoodListTypeAdapter extends TypeAdapter<DietFoodList> {

    private Gson gson = new Gson();

    @Override
    public void write(JsonWriter out, DietFoodList value) throws IOException {
        gson.toJson(value, DietFoodList.class, out);
    }

    @Override
    public DietFoodList read(JsonReader in) throws IOException {
        JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
        JsonElement data = json.remove("data");
        DietFoodList foodList = gson.fromJson(json, DietFoodList.class);
        List<DietFoodList.DataFoodListDetail> foods = new ArrayList<>();
        if (data != null && data.isJsonArray()) {
            for (JsonElement food : data.getAsJsonArray()) {
                foods.add(gson.fromJson(food, DietFoodList.DataFoodListDetail.class));
            }
        } else if (data != null && data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> food : data.getAsJsonObject().entrySet()) {
                foods.add(gson.fromJson(food.getValue(), DietFoodList.DataFoodListDetail.class));
            }
        }
        foodList.setData(foods);
        return foodList;
    }
}
