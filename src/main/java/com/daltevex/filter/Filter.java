package com.daltevex.filter;

/** Filter. */
public interface Filter<E> {
}
