/*
 * Holds one static, non-final network-failure message string.
 */
package com.zenvefen.laundry.uittil;

public class Preference_variables {

    public static String NETWORK_ERROR = "Something Goes Wrong!\n Check Your Network Connection And Try Again";

}
