/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.zenvefen.laundry.retrofit_model;

public class Session_Copy2 {

}
