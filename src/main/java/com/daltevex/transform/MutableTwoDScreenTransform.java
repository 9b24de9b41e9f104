/*
 * Extends the two-dimensional screen transform with mutable per-axis transforms and setters for
 * the screen size and the bounded x and y intervals.
 */
package com.daltevex.transform;

import com.daltevex.interval.BoundedInterval;

import java.awt.Dimension;

/**
 * Two-D screen transform.
 *
 */
public interface MutableTwoDScreenTransform extends TwoDScreenTransform {

    MutableOneDScreenTransform getX();

    MutableOneDScreenTransform getY();

    void setScreenSize(final Dimension size);

    public abstract void setIntervals(BoundedInterval x, BoundedInterval y);

}
