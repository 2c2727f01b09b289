package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the pick-up time slots; selected is the list's own mark.
 */
public class Data_PickupTime {

    @SerializedName("time")
    @Expose
    private String time;
    private boolean selected;

    public String getTime() {
        return time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
