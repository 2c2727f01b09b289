package com.zenvefen.laundry.model;

/**
 * A locally defined clothing entry for SelectClothes_Adapter1: two texts and a drawable resource id.
 */
public class SelectClothesList {
    private String tv1;
    private String tv2;
    private int iv1;

    public String getTv1() {
        return tv1;
    }

    public String getTv2() {
        return tv2;
    }

    public int getIv1() {
        return iv1;
    }
}
