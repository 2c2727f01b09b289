/*
 * Gson maps the invoice reply of one order into flat string fields and one list of lines. Every
 * amount is kept as the server's text, so nothing here works out a total, and a field whose key is
 * absent stays null. There are only getters, so the object is read-only after parsing.
 */
package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One order's invoice: business and client details, its lines and its amounts.
 */
public class InvoiceResponse {

    /**
     * The business fields hold the business name, address, city, country and e-mail, one string
     * each.
     */
    @SerializedName("business_name")
    @Expose
    private String businessName;
    @SerializedName("business_address")
    @Expose
    private String businessAddress;
    @SerializedName("business_city")
    @Expose
    private String businessCity;
    @SerializedName("business_country")
    @Expose
    private String businessCountry;
    @SerializedName("business_email")
    @Expose
    private String businessEmail;
    @SerializedName("client_name")
    @Expose
    private String clientName;
    @SerializedName("client_address")
    @Expose
    private String clientAddress;
    /**
     * City and state arrive together as one combined string, not as separate fields.
     */
    @SerializedName("client_city_state")
    @Expose
    private String clientCityState;
    @SerializedName("client_phone")
    @Expose
    private String clientPhone;
    @SerializedName("client_email")
    @Expose
    private String clientEmail;
    @SerializedName("invoice_number")
    @Expose
    private String invoiceNumber;
    @SerializedName("invoice_date")
    @Expose
    private String invoiceDate;
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    @SerializedName("service_name")
    @Expose
    private String serviceName;
    /**
     * Amount, discount, taxes and net amount are separate strings; no arithmetic in this class
     * ties them together.
     */
    @SerializedName("payment_amount")
    @Expose
    private String paymentAmount;
    @SerializedName("payment_discount")
    @Expose
    private String paymentDiscount;
    @SerializedName("payment_taxes")
    @Expose
    private String paymentTaxes;
    /**
     * Kept as the single string the reply sends.
     */
    @SerializedName("book_times")
    @Expose
    private String bookTimes;
    @SerializedName("payment_net_amount")
    @Expose
    private String paymentNetAmount;
    /**
     * The invoice lines as Invoice_BookingAddonDetail entries, in reply order; null when the key
     * is missing.
     */
    @SerializedName("booking_addon_details")
    @Expose
    private List<Invoice_BookingAddonDetail> bookingAddonDetails;

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getBusinessCity() {
        return businessCity;
    }

    public String getBusinessCountry() {
        return businessCountry;
    }

    public String getBusinessEmail() {
        return businessEmail;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public String getClientCityState() {
        return clientCityState;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public String getClientEmail() {
        return clientEmail;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentDiscount() {
        return paymentDiscount;
    }

    public String getPaymentTaxes() {
        return paymentTaxes;
    }

    public String getBookTimes() {
        return bookTimes;
    }

    public String getPaymentNetAmount() {
        return paymentNetAmount;
    }

    public List<Invoice_BookingAddonDetail> getBookingAddonDetails() {
        return bookingAddonDetails;
    }
}
