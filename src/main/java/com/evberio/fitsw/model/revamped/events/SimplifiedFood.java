/*
 * SimplifiedFood extends Food with two nullable values carried through a Parcel after Food's own
 * fields. The parcel constructor must read them in the same order that writeToParcel writes them,
 * so any added field goes at the same position in both.
 */
package com.evberio.fitsw.model.revamped.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.evberio.fitsw.model.revamped.Food;

/**
 * A food of a simplified nutrition plan: a kind of portion (simplified_food_id, 6 is water)
 * and the part of the quantity the client has eaten.
 */
public class SimplifiedFood extends Food {

    private Integer simplified_food_id;
    private Double completed;
    public final static Parcelable.Creator<SimplifiedFood> CREATOR = new Creator<SimplifiedFood>() {

        @Override
        public SimplifiedFood createFromParcel(Parcel in) {
            return new SimplifiedFood(in);
        }

        @Override
        public SimplifiedFood[] newArray(int size) {
            return (new SimplifiedFood[size]);
        }

    };

    public SimplifiedFood() {
    }

    protected SimplifiedFood(Parcel in) {
        super(in);
        // readValue keeps a null id or a null completion across the round trip, where readInt or
        // readDouble could not. The casts hold only because writeValue wrote an Integer and then a
        // Double.
        this.simplified_food_id = (Integer) in.readValue(SimplifiedFood.class.getClassLoader());
        this.completed = (Double) in.readValue(SimplifiedFood.class.getClassLoader());
    }

    public Integer getSimplified_food_id() {
        return simplified_food_id;
    }

    public void setSimplified_food_id(Integer simplified_food_id) {
        this.simplified_food_id = simplified_food_id;
    }

    public Double getCompleted() {
        return completed;
    }

    public void setCompleted(Double completed) {
        this.completed = completed;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // These writes must stay after super.writeToParcel and in this order, because the
        // constructor reads Food's fields first and then these two.
        dest.writeValue(simplified_food_id);
        dest.writeValue(completed);
    }
}
