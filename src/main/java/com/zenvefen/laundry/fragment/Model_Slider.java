package com.zenvefen.laundry.fragment;

/**
 * Named by HomeFragment's unused list field; it carries no data.
 */
public class Model_Slider {
}
