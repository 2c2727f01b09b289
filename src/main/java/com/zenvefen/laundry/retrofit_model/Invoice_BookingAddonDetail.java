/*
 * Gson model for one add-on line of a booking invoice: add-on name, quantity and price, plus the
 * service it belongs to, all read as strings.
 */
package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Invoice_BookingAddonDetail {
    @SerializedName("addonname")
    @Expose
    private String addonname;
    @SerializedName("addonqty")
    @Expose
    private String addonqty;
    @SerializedName("addonprice")
    @Expose
    private String addonprice;

    @SerializedName("service_name")
    @Expose
    private String serviceName;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getAddonname() {
        return addonname;
    }

    public void setAddonname(String addonname) {
        this.addonname = addonname;
    }

    public String getAddonqty() {
        return addonqty;
    }

    public void setAddonqty(String addonqty) {
        this.addonqty = addonqty;
    }

    public String getAddonprice() {
        return addonprice;
    }

    public void setAddonprice(String addonprice) {
        this.addonprice = addonprice;
    }
}
