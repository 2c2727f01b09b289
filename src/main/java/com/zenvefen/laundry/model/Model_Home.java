package com.zenvefen.laundry.model;

/**
 * Named by HomeFragment's unused list field; it carries no data.
 */
public class Model_Home {
}
