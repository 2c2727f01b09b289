/*
 * Holds a service id and a list of LdCartCopy lines, which is null until set. Unlike Session_, it
 * has no Gson annotations; DataClass_changeOrder carries one.
 */
package com.zenvefen.laundry.retrofit_model;

import java.util.List;

public class Session_Copy {


    private String service_id;
    private List<LdCartCopy> ld_cart = null;

    public List<LdCartCopy> getLd_cart() {
        return ld_cart;
    }

    public void setLd_cart(List<LdCartCopy> ld_cart) {
        this.ld_cart = ld_cart;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

}
