package com.box.longli.view;

/**
 * A marker on a type (MainActivity carries it).
 */
public @interface Test {
}
