/*
 * Adds writes to Properties: add or replace a typed property by key, set a value by key, and fetch
 * it as mutable.
 */
package com.daltevex.properties;

/**
 * Mutable properties.
 *
 */
public interface MutableProperties extends Properties {

    <T> MutableProperty<T> addProperty(String key, T value);

    <T> MutableProperty<T> replaceProperty(String key, MutableProperty<T> property);

    void setValue(String key, Object value);

    MutableProperty getProperty(String key);

}
