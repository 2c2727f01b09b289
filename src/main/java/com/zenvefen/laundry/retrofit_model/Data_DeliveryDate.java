package com.zenvefen.laundry.retrofit_model;

/**
 * One of the delivery dates offered; its fields are those of a pick-up date.
 */
public class Data_DeliveryDate extends Data_PickupDate {
}
