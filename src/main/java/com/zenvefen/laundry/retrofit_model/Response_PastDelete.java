package com.zenvefen.laundry.retrofit_model;

/**
 * The reply to delete_appointment. The app reads only the HTTP code, so no field is mapped.
 */
public class Response_PastDelete {
}
