package com.daltevex.properties;

/** Mutable property. */
public interface MutableProperty<T> {
}
