/*
 * Holds one display string with a selected flag that starts false, so a list can mark its chosen
 * entry by flipping the flag.
 */
package com.zenvefen.laundry.model;

public class DateList {
    String tv;
    boolean selected = false;

    public DateList(String tv) {
        this.tv = tv;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTv() {
        return tv;
    }

    public void setTv(String tv) {
        this.tv = tv;
    }


}
