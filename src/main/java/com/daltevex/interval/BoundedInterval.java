package com.daltevex.interval;

/** Bounded interval. */
public interface BoundedInterval {
}
