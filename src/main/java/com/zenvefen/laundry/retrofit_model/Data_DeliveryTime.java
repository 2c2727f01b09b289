package com.zenvefen.laundry.retrofit_model;

/**
 * One of the delivery time slots offered; its fields are those of a pick-up slot.
 */
public class Data_DeliveryTime extends Data_PickupTime {
}
