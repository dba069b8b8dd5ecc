/*
 * Holds the reply of the food list call as Gson decodes it: a status, a message and a list of
 * foods. Only the per-food type, DataFoodListDetail, is Parcelable, so a single food can be handed
 * between Android components while the outer reply stays in memory. Each food goes into a Parcel
 * and comes back out one field at a time in a fixed order, and the writing and reading sides must
 * keep that order identical.
 */
package com.evberio.fitsw.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the food list and its edits (exerFoodListAddEditDeleteMobWeb.php, selector food).
 */
public class DietFoodList {

    /**
     * Status kept as the server's text rather than a boolean; Gson fills it from the "success" key
     * and leaves it null when the key is missing.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Gson builds one DataFoodListDetail per array element; the field stays null when the reply
     * has no "data" key and becomes an empty list when the array is empty.
     */
    @SerializedName("data")
    @Expose
    private List<DataFoodListDetail> data;

    /**
     * No-argument constructor that Gson can use to create the object before it sets the fields by
     * reflection.
     */
    public DietFoodList() {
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
     * Returns the decoded list itself, not a copy, so a caller that adds or removes foods changes
     * this reply as well.
     */
    public List<DataFoodListDetail> getData() {
        return data;
    }

    public void setData(List<DataFoodListDetail> data) {
        this.data = data;
    }

    /**
     * One food of the list. foodID is set for the foods of the shared list, itemDBID for the
     * account's own.
     */
    public static class DataFoodListDetail implements Parcelable {

        @SerializedName("foodID")
        @Expose
        private String foodID;
        @SerializedName("itemDBID")
        @Expose
        private String itemDBID;
        @SerializedName("foodName")
        @Expose
        private String foodName;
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
        @SerializedName("fruit")
        @Expose
        private String fruit;
        @SerializedName("vegetables")
        @Expose
        private String vegetables;
        @SerializedName("link")
        @Expose
        private String link;
        @SerializedName("defaultItem")
        @Expose
        private String defaultItem;
        /**
         * Android looks up this public static field by the name CREATOR to rebuild a food from a
         * Parcel, for example from an Intent extra or a Bundle.
         */
        public final static Parcelable.Creator<DataFoodListDetail> CREATOR = new Creator<DataFoodListDetail>() {

            @Override
            public DataFoodListDetail createFromParcel(Parcel in) {
                return new DataFoodListDetail(in);
            }

            @Override
            public DataFoodListDetail[] newArray(int size) {
                // Gives the Parcel a typed array of the requested size, filled with nulls, which
                // the Parcel then fills itself.
                return (new DataFoodListDetail[size]);
            }

        };

        public DataFoodListDetail() {
        }

        /**
         * Reads the eleven strings in exactly the order writeToParcel writes them. Parcel values
         * carry no names, so swapping two lines here would silently put, say, the protein text
         * into carbs; readString gives back null for a field that was written as null.
         */
        protected DataFoodListDetail(Parcel in) {
            this.foodID = in.readString();
            this.itemDBID = in.readString();
            this.foodName = in.readString();
            this.calories = in.readString();
            this.protein = in.readString();
            this.carbs = in.readString();
            this.fat = in.readString();
            this.fruit = in.readString();
            this.vegetables = in.readString();
            this.link = in.readString();
            this.defaultItem = in.readString();
        }

        public String getFoodID() {
            return foodID;
        }

        public void setFoodID(String foodID) {
            this.foodID = foodID;
        }

        public String getItemDBID() {
            return itemDBID;
        }

        public void setItemDBID(String itemDBID) {
            this.itemDBID = itemDBID;
        }

        public String getFoodName() {
            return foodName;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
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

        public String getFruit() {
            return fruit;
        }

        public void setFruit(String fruit) {
            this.fruit = fruit;
        }

        public String getVegetables() {
            return vegetables;
        }

        public void setVegetables(String vegetables) {
            this.vegetables = vegetables;
        }

        /**
         * link and defaultItem have no setters, so in the shown code they are filled only by Gson
         * or by the Parcel constructor.
         */
        public String getLink() {
            return link;
        }

        public String getDefaultItem() {
            return defaultItem;
        }

        @Override
        public int describeContents() {
            // 0 tells Android the object holds no file descriptors.
            return 0;
        }

        /**
         * Writes the fields in the same order the Parcel constructor reads them, so a new field
         * has to go into both methods at the same position. flags is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(foodID);
            dest.writeString(itemDBID);
            dest.writeString(foodName);
            dest.writeString(calories);
            dest.writeString(protein);
            dest.writeString(carbs);
            dest.writeString(fat);
            dest.writeString(fruit);
            dest.writeString(vegetables);
            dest.writeString(link);
            dest.writeString(defaultItem);
        }
    }
}
