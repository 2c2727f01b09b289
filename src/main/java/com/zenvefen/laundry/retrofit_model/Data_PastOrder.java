package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One booking: id is the booking, order_id the order its invoice is kept under.
 */
public class Data_PastOrder {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("appointment_date")
    @Expose
    private String appointmentDate;
    @SerializedName("appointment_time")
    @Expose
    private String appointmentTime;
    @SerializedName("total_payment")
    @Expose
    private String totalPayment;
    @SerializedName("booking_status")
    @Expose
    private String bookingStatus;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getTotalPayment() {
        return totalPayment;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }
}
