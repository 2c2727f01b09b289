/*
 * Declares the HTTP endpoints of the laundry backend as a Retrofit interface: each method returns
 * a Call that a caller builds from a Retrofit instance and then enqueues or executes, with every
 * path resolved against API_BASE_URL. Most POST form methods share one endpoint, api/index.php,
 * and the caller's action string is what selects the server operation. The date and slot requests
 * reuse two endpoints, and the flag field a method sends tells the server whether pickup or
 * delivery data is wanted. Address, banner, service and invoice lookups are plain GET requests
 * with query parameters.
 */
package com.zenvefen.laundry;

import com.zenvefen.laundry.retrofit_model.AddAddressResonse;
import com.zenvefen.laundry.retrofit_model.Address_Response;
import com.zenvefen.laundry.retrofit_model.BannerResponse;
import com.zenvefen.laundry.retrofit_model.DataClass_changeOrder;
import com.zenvefen.laundry.retrofit_model.DeleteResponse;
import com.zenvefen.laundry.retrofit_model.ForgotPasswordResponse;
import com.zenvefen.laundry.retrofit_model.GetProfile_TokenResponse;
import com.zenvefen.laundry.retrofit_model.InvoiceResponse;
import com.zenvefen.laundry.retrofit_model.LoginResponse;
import com.zenvefen.laundry.retrofit_model.OrderClass;
import com.zenvefen.laundry.retrofit_model.Response_ActiveOrder;
import com.zenvefen.laundry.retrofit_model.Response_Book;
import com.zenvefen.laundry.retrofit_model.Response_ChangeQuty;
import com.zenvefen.laundry.retrofit_model.Response_DeliveryDate;
import com.zenvefen.laundry.retrofit_model.Response_DeliveryTime;
import com.zenvefen.laundry.retrofit_model.Response_Home;
import com.zenvefen.laundry.retrofit_model.Response_PastDelete;
import com.zenvefen.laundry.retrofit_model.Response_PastOrders;
import com.zenvefen.laundry.retrofit_model.Response_PickupDate;
import com.zenvefen.laundry.retrofit_model.Response_PickupTime;
import com.zenvefen.laundry.retrofit_model.ServiceResponse;
import com.zenvefen.laundry.retrofit_model.SignUpResponse;
import com.zenvefen.laundry.retrofit_model.UpdateProfile_TokenResponse;
import com.zenvefen.laundry.retrofit_model.UpdateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserInterface {

    /**
     * The API server's base URL: the system property laundry.api.url, or the app's own server.
     */
    String API_BASE_URL = System.getProperty("laundry.api.url", "https://laundry-api.example/laundry/");

    /**
     * Takes no parameters, so the whole request is this fixed path appended to the base URL.
     */
    @GET("API/service6.php")
    Call<Response_Home> getHome();

    @GET("api/get_user_addr.php")
    Call<Address_Response> getAddress(@Query("user_id")String id, @Query("v")String v);

    @GET("api/get_banner.php")
    Call<BannerResponse> getBanner(@Query("v")String v);

    /**
     * Deletion is a GET request that is keyed only by the address row id, not by the user.
     */
    @GET("api/delete_user_addr.php")
    Call<DeleteResponse> getDelete(@Query("id")String id);

    @FormUrlEncoded
    @POST("api/update_user_addr.php")
    Call<UpdateResponse> postUpdateAddress(@Field("id") String id, @Field("address")String address,
                                           @Field("city")String city, @Field("state")String state,
                                           @Field("zip")String zip, @Field("phone")String phone);

    /**
     * Sends the same fields as postUpdateAddress, but sends user_id instead of an address id,
     * because it creates a row for that user.
     */
    @FormUrlEncoded
    @POST("api/insert_user_addr.php")
    Call<AddAddressResonse> postAddAddress(@Field("user_id") String id, @Field("address")String address,
                                           @Field("city")String city, @Field("state")String state,
                                           @Field("zip")String zip, @Field("phone")String phone);



    @GET("api/unit_service.php")
    Call<ServiceResponse> getService(@Query("service_id") String id);

    /**
     * The order object is serialized to JSON by whatever converter the Retrofit instance was built
     * with, not form-encoded, even though it shares its path with the form calls below.
     */
    @POST("api/index.php")
    Call<Response_Book> bookOrder(@Body OrderClass orderClass);

    /**
     * get_dates.php serves both pickup and delivery dates, and the field that is present decides
     * which; here get_pickup_dates carries the caller's current value.
     */
    @FormUrlEncoded
    @POST("api/get_dates.php")
    Call<Response_PickupDate> getDates(@Field("get_pickup_dates") String current,
                                       @Field("v") String v);

    /**
     * Asks for pickup slots on the selected date, with cur_dates giving the caller's current date
     * for comparison on the server.
     */
    @FormUrlEncoded
    @POST("api/get_slots.php")
    Call<Response_PickupTime> getTime(@Field("selected_dates")String selected,
                                      @Field("cur_dates")String cur, @Field("get_pickup_slots")String gps,
                                      @Field("v") String v);

    /**
     * Delivery dates are requested relative to the chosen pickup date passed as pick_date.
     */
    @FormUrlEncoded
    @POST("api/get_dates.php")
    Call<Response_DeliveryDate> getDeliveryDate(@Field("get_delivery_dates") String current,
                                                @Field("pick_date") String pick,
                                                @Field("v") String v);
    /**
     * Sends both the pickup and delivery slot flags; a caller can pass null for one of them so
     * that Retrofit omits that field.
     */
    @FormUrlEncoded
    @POST("api/get_slots.php")
    Call<Response_DeliveryTime> getDeliverytime(@Field("selected_dates")String selected, @Field("cur_dates")String cur,
                                                @Field("get_pickup_slots")String gps_,
                                                @Field("get_delivery_slots") String gds,
                                                @Field("v") String v);

    /**
     * The action field tells index.php to perform a login rather than one of the other operations
     * that share this path.
     */
    @FormUrlEncoded
    @POST("api/index.php")
    Call<LoginResponse> login(@Field("email")String email, @Field("password")String password, @Field("action")String action);

    /**
     * Both password and cpassword are sent as given; the client does no matching check here.
     */
    @FormUrlEncoded
    @POST("api/index.php")
    Call<SignUpResponse> sign_up(@Field("first_name")String first, @Field("last_name")String last,
                                 @Field("email")String email, @Field("password")String password,
                                 @Field("cpassword")String cpassword, @Field("action")String action);

    @FormUrlEncoded
    @POST("api/index.php")
    Call<GetProfile_TokenResponse> getProfile(@Field("action")String action,
                                                 @Field("user_id") String id,
                                                 @Field("type") String type);

    @FormUrlEncoded
    @POST("api/index.php")
    Call<UpdateProfile_TokenResponse> updateProfile(@Field("action")String action,
                                              @Field("user_id") String id,
                                              @Field("type") String type,
                                              @Field("firstname")String fname,
                                              @Field("phone")String phone,
                                              @Field("lastname")String lname,
                                              @Field("address")String address,
                                              @Field("city")String city,
                                              @Field("state")String state,
                                              @Field("zip")String zip);

    /**
     * The two forgot overloads differ in arity and path: this one posts to forget-password.php,
     * and Java picks it when no new password is passed.
     */
    @FormUrlEncoded
    @POST("api/forget-password.php")
    Call<ForgotPasswordResponse> forgot(@Field("action")String action, @Field("email")String email);
    /**
     * The three-argument form posts newpassword to index.php, and the action string selects the
     * operation.
     */
    @FormUrlEncoded
    @POST("api/index.php")
    Call<ForgotPasswordResponse> forgot(@Field("action")String action, @Field("email")String email,
                                        @Field("newpassword")String newpassword);

    /**
     * pastOrders and activeOrders send identical fields and differ only in their response type and
     * the action value the caller supplies.
     */
    @FormUrlEncoded
    @POST("api/index.php")
    Call<Response_PastOrders> pastOrders(@Field("action")String action, @Field("user_id")String id,
                                         @Field("type")String type);

    @FormUrlEncoded
    @POST("api/index.php")
    Call<Response_ActiveOrder> activeOrders(@Field("action")String action, @Field("user_id")String id,
                                            @Field("type")String type);

    /**
     * A past booking is removed by booking_id alone, with no user id sent.
     */
    @FormUrlEncoded
    @POST("api/index.php")
    Call<Response_PastDelete> deletePast(@Field("action")String action,@Field("booking_id")String id);

    /**
     * The invoice id travels as the query parameter iid.
     */
    @GET("api/invoice_view.php")
    Call<InvoiceResponse> getInvoice(@Query( "iid")String id);

    /**
     * Posts a JSON body built from DataClass_changeOrder rather than form fields.
     */
    @POST("api/quantity-change.php")
    Call<Response_ChangeQuty> changeQty(@Body DataClass_changeOrder orderClass);


}
