package com.zenvefen.laundry.retrofit_model;

/**
 * The reply to profile_detail_update. The app reads only the HTTP code, so no field is mapped.
 */
public class UpdateProfile_TokenResponse {
}
