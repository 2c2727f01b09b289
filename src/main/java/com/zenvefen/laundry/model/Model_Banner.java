/*
 * Holds one private int named images behind a no-argument constructor.
 */
package com.zenvefen.laundry.model;

public class Model_Banner {
    private int images;

    public Model_Banner() {

    }
}
