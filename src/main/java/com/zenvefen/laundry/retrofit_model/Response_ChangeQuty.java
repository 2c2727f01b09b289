/*
 * Gson model for the reply after a cart quantity changes: partial and remaining amounts, subtotal,
 * tax and total. It also carries a Session_ holding the service id and the updated list of LdCart
 * lines.
 */
package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response_ChangeQuty {

    @SerializedName("partial_amount")
    @Expose
    private String partialAmount;
    @SerializedName("remain_amount")
    @Expose
    private String remainAmount;
    /**
     * The string amounts are kept exactly as the server sent them, with no parsing or rounding.
     */
    @SerializedName("subtotal")
    @Expose
    private String subtotal;
    /**
     * This is the only numeric field. It is an Integer that stays null when absent, so unboxing it
     * without a check throws NullPointerException, and a fractional JSON value such as 12.5 makes
     * Gson fail the whole parse.
     */
    @SerializedName("subtotal_amount")
    @Expose
    private Integer subtotalAmount;
    @SerializedName("cart_tax")
    @Expose
    private String cartTax;
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("session")
    @Expose
    private Session_ session;

    public String getPartialAmount() {
        return partialAmount;
    }

    public void setPartialAmount(String partialAmount) {
        this.partialAmount = partialAmount;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public Integer getSubtotalAmount() {
        return subtotalAmount;
    }

    public void setSubtotalAmount(Integer subtotalAmount) {
        this.subtotalAmount = subtotalAmount;
    }

    public String getCartTax() {
        return cartTax;
    }

    public void setCartTax(String cartTax) {
        this.cartTax = cartTax;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Session_ getSession() {
        return session;
    }

    public void setSession(Session_ session) {
        this.session = session;
    }

}
