package com.zenvefen.laundry.model;

/**
 * A service tile shown by HomeServiceAdapter: its image URL and a name that may hold HTML markup.
 */
public class HomeServiceClass {
    private String image;
    private String name;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
