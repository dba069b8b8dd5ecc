/*
 * Gson model of a nutrition-detail reply: an envelope with status, message and a list of food
 * rows. Each row is a flat set of string fields copied from the JSON keys named in SerializedName.
 * The no-arg constructors let Gson build both the outer class and the nested class.
 */
package com.evberio.fitsw.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the legacy nutrition detail and its e-mail: the foods of one nutrition event.
 */
public class ViewDietItems {

    /**
     * Status kept as text, so any check against it is a string comparison, not a boolean test.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Food rows in reply order; null when the key is absent, so check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Detail_item> data;

    /**
     * Used when Gson builds the reply; fields stay null until their matching keys are read.
     */
    public ViewDietItems() {
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the list itself, so changes made by a caller are seen by anyone holding this reply.
     */
    public List<Detail_item> getData() {
        return data;
    }

    public void setData(List<Detail_item> data) {
        this.data = data;
    }

    /**
     * One food; the first one also carries the totals of the event.
     */
    public static class Detail_item {

        /**
         * Every value, numeric ones included, is held as the raw JSON string. Reading any of them
         * as a number needs a parse that copes with null or blank text.
         */
        @SerializedName("foodName")
        @Expose
        private String foodName;
        @SerializedName("quantity")
        @Expose
        private String quantity;
        @SerializedName("mealTime")
        @Expose
        private String mealTime;
        @SerializedName("notes")
        @Expose
        private String notes;
        /**
         * Kept as received; nothing here checks that it is well formed.
         */
        @SerializedName("demoLink")
        @Expose
        private String demoLink;
        /**
         * Figures for this one food, as opposed to the total fields below, which cover the whole
         * event.
         */
        @SerializedName("calories")
        @Expose
        private String calories;
        @SerializedName("protein")
        @Expose
        private String protein;
        @SerializedName("carbs")
        @Expose
        private String carbs;
        @SerializedName("fat")
        @Expose
        private String fat;
        /**
         * Read event totals from the first row only; on later rows a missing key leaves these
         * null.
         */
        @SerializedName("totalCalories")
        @Expose
        private String totalCalories;
        @SerializedName("totalProtein")
        @Expose
        private String totalProtein;
        @SerializedName("totalCarbs")
        @Expose
        private String totalCarbs;
        @SerializedName("totalFat")
        @Expose
        private String totalFat;

        /**
         * Needed by Gson to create each row before it sets the fields.
         */
        public Detail_item() {
        }

        public String getFoodName() {
            return foodName;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getMealTime() {
            return mealTime;
        }

        public void setMealTime(String mealTime) {
            this.mealTime = mealTime;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getDemoLink() {
            return demoLink;
        }

        public void setDemoLink(String demoLink) {
            this.demoLink = demoLink;
        }

        public String getCalories() {
            return calories;
        }

        public void setCalories(String calories) {
            this.calories = calories;
        }

        public String getProtein() {
            return protein;
        }

        public void setProtein(String protein) {
            this.protein = protein;
        }

        public String getCarbs() {
            return carbs;
        }

        public void setCarbs(String carbs) {
            this.carbs = carbs;
        }

        public String getFat() {
            return fat;
        }

        public void setFat(String fat) {
            this.fat = fat;
        }

        public String getTotalCalories() {
            return totalCalories;
        }

        public void setTotalCalories(String totalCalories) {
            this.totalCalories = totalCalories;
        }

        public String getTotalProtein() {
            return totalProtein;
        }

        public void setTotalProtein(String totalProtein) {
            this.totalProtein = totalProtein;
        }

        public String getTotalCarbs() {
            return totalCarbs;
        }

        public void setTotalCarbs(String totalCarbs) {
            this.totalCarbs = totalCarbs;
        }

        public String getTotalFat() {
            return totalFat;
        }

        public void setTotalFat(String totalFat) {
            this.totalFat = totalFat;
        }
    }
}
