package com.zenvefen.laundry.model;

/**
 * An order shown by HomeOrderAdapter; name may hold HTML markup.
 */
public class ActiveOrderClass {
    private String name;

    public String getName() {
        return name;
    }
}
