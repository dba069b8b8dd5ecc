/*
 * Nutrition event that adds to the common event fields an ordered list of food ids, a map from id
 * to food, a simplified flag and four totals. Parcelling reuses UserEvent's layout: super(in) and
 * super.writeToParcel run first. Then this class reads and writes its own seven fields in one
 * shared order.
 */
package com.evberio.fitsw.model.revamped;

import android.os.Parcel;
import android.os.Parcelable;

import com.evberio.fitsw.model.revamped.events.SimplifiedFood;

import java.util.List;
import java.util.Map;

/**
 * A nutrition event. food_ids gives the order of its foods, foodMap the foods by id. simplified
 * is 0 for an itemised plan; otherwise the foods are simplified foods with a completed amount.
 */
public class Nutrition extends UserEvent {

    /**
     * To walk the foods in order, look up each id in foodMap; an id with no entry gives null from
     * get.
     */
    private List<String> food_ids;
    private Map<String, SimplifiedFood> foodMap;
    /**
     * Starts at 0 when built with the no-arg constructor. The Parcel constructor replaces it with
     * whatever was written, which may be null.
     */
    private Integer simplified = 0;
    private Double total_calories;
    private Double total_protein;
    private Double total_carbs;
    private Double total_fat;
    public final static Parcelable.Creator<Nutrition> CREATOR = new Creator<Nutrition>() {

        @Override
        public Nutrition createFromParcel(Parcel in) {
            return new Nutrition(in);
        }

        @Override
        public Nutrition[] newArray(int size) {
            return (new Nutrition[size]);
        }

    };

    public Nutrition() {
    }

    protected Nutrition(Parcel in) {
        // Must come first, because UserEvent's fields sit at the front of the parcel.
        super(in);
        this.food_ids = in.createStringArrayList();
        // Read back as a generic value, so the cast is unchecked. The map's values are rebuilt
        // through the same readValue path, which uses this class's loader to find their types.
        this.foodMap = (Map<String, SimplifiedFood>) in.readValue(Nutrition.class.getClassLoader());
        this.simplified = (Integer) in.readValue(Nutrition.class.getClassLoader());
        this.total_calories = (Double) in.readValue(Nutrition.class.getClassLoader());
        this.total_protein = (Double) in.readValue(Nutrition.class.getClassLoader());
        this.total_carbs = (Double) in.readValue(Nutrition.class.getClassLoader());
        this.total_fat = (Double) in.readValue(Nutrition.class.getClassLoader());
    }

    public List<String> getFood_ids() {
        return food_ids;
    }

    public void setFood_ids(List<String> food_ids) {
        this.food_ids = food_ids;
    }

    public Map<String, SimplifiedFood> getFoodMap() {
        return foodMap;
    }

    public void setFoodMap(Map<String, SimplifiedFood> foodMap) {
        this.foodMap = foodMap;
    }

    public Integer getSimplified() {
        return simplified;
    }

    public void setSimplified(Integer simplified) {
        this.simplified = simplified;
    }

    public Double getTotal_calories() {
        return total_calories;
    }

    public void setTotal_calories(Double total_calories) {
        this.total_calories = total_calories;
    }

    public Double getTotal_protein() {
        return total_protein;
    }

    public void setTotal_protein(Double total_protein) {
        this.total_protein = total_protein;
    }

    public Double getTotal_carbs() {
        return total_carbs;
    }

    public void setTotal_carbs(Double total_carbs) {
        this.total_carbs = total_carbs;
    }

    public Double getTotal_fat() {
        return total_fat;
    }

    public void setTotal_fat(Double total_fat) {
        this.total_fat = total_fat;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes UserEvent's fields before this class's own, to match super(in) in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeStringList(food_ids);
        dest.writeValue(foodMap);
        dest.writeValue(simplified);
        dest.writeValue(total_calories);
        dest.writeValue(total_protein);
        dest.writeValue(total_carbs);
        dest.writeValue(total_fat);
    }
}
