/*
 * Parcelable food entry with names, amounts and macro figures. Strings go through writeString and
 * the Double fields through writeValue, so a missing number stays null instead of becoming 0. The
 * Parcel constructor reads the eleven fields back in the order writeToParcel writes them.
 */
package com.evberio.fitsw.model.revamped;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One food of a nutrition event: id and food_id both name its entry in the event (the app's calls send food_id).
 */
public class Food implements Parcelable {

    private String id;
    private String food_id;
    private String name;
    /**
     * This field and the other boxed Doubles use null for no value, so unboxing one into a double
     * without a check throws NullPointerException.
     */
    private Double quantity;
    /**
     * There is no setter; within this class only the Parcel constructor sets this field.
     */
    private String unit;
    /**
     * Free text as received; no format is checked here.
     */
    private String meal_time;
    private String notes;
    private Double calories;
    private Double protein;
    private Double fat;
    private Double carbs;
    public final static Parcelable.Creator<Food> CREATOR = new Creator<Food>() {

        @Override
        public Food createFromParcel(Parcel in) {
            return new Food(in);
        }

        @Override
        public Food[] newArray(int size) {
            return (new Food[size]);
        }

    };

    public Food() {
    }

    protected Food(Parcel in) {
        this.id = in.readString();
        this.food_id = in.readString();
        this.name = in.readString();
        // readValue returns the boxed value or null, to match writeValue; the cast to Double holds
        // because only a Double or null is written at this slot.
        this.quantity = (Double) in.readValue(Food.class.getClassLoader());
        this.unit = in.readString();
        this.meal_time = in.readString();
        this.notes = in.readString();
        this.calories = (Double) in.readValue(Food.class.getClassLoader());
        this.protein = (Double) in.readValue(Food.class.getClassLoader());
        this.fat = (Double) in.readValue(Food.class.getClassLoader());
        this.carbs = (Double) in.readValue(Food.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFood_id() {
        return food_id;
    }

    public void setFood_id(String food_id) {
        this.food_id = food_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public String getMeal_time() {
        return meal_time;
    }

    public void setMeal_time(String meal_time) {
        this.meal_time = meal_time;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Double getCalories() {
        return calories;
    }

    public void setCalories(Double calories) {
        this.calories = calories;
    }

    public Double getProtein() {
        return protein;
    }

    public void setProtein(Double protein) {
        this.protein = protein;
    }

    public Double getFat() {
        return fat;
    }

    public void setFat(Double fat) {
        this.fat = fat;
    }

    public Double getCarbs() {
        return carbs;
    }

    public void setCarbs(Double carbs) {
        this.carbs = carbs;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: id, food_id, name, quantity, unit, meal_time, notes, calories, protein, fat,
        // carbs. The Parcel constructor reads in this order, so a field inserted in only one place
        // shifts every later read.
        dest.writeString(id);
        dest.writeString(food_id);
        dest.writeString(name);
        dest.writeValue(quantity);
        dest.writeString(unit);
        dest.writeString(meal_time);
        dest.writeString(notes);
        dest.writeValue(calories);
        dest.writeValue(protein);
        dest.writeValue(fat);
        dest.writeValue(carbs);
    }
}
