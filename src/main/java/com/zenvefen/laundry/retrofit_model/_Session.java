/*
 * Holds a service id and a list of _Ld_Cart lines, which is null until setLdCart is called. It has
 * the same contents as Session_, but with camelCase names and no annotations.
 */
package com.zenvefen.laundry.retrofit_model;

import java.util.List;

public class _Session {

    private String serviceId;
    private List<_Ld_Cart> ldCart = null;

    public List<_Ld_Cart> getLdCart() {
        return ldCart;
    }

    public void setLdCart(List<_Ld_Cart> ldCart) {
        this.ldCart = ldCart;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }}
