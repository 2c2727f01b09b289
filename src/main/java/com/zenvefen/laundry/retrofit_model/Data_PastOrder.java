package com.zenvefen.laundry.retrofit_model;

/**
 * One finished booking; its fields are those of an active one.
 */
public class Data_PastOrder extends Data_ActiveOrder {
}
