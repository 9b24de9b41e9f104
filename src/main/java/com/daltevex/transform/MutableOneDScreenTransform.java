package com.daltevex.transform;

/** Mutable one-D screen transform. */
public interface MutableOneDScreenTransform {
}
