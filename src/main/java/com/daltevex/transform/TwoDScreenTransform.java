package com.daltevex.transform;

/** Two-D screen transform. */
public interface TwoDScreenTransform {
}
