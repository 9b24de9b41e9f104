package com.daltevex.properties;

/** Property event. */
public interface PropertyEvent {
}
