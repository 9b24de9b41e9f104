package com.daltevex.properties;

/** Properties. */
public interface Properties {
}
