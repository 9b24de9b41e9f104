/*
 * Extends Filter with writes: mark one or many elements as filtered per source, clear everything
 * or one source, and toggle filtering.
 */
package com.daltevex.filter;

/**
 * Filter.
 *
 */
public interface MutableFilter<E> extends Filter<E> {

    public void setFiltered(E element, boolean isFiltered, Object source);

    public void setFiltered(Iterable<E> elements, boolean isFiltered, Object source);

    public void clearFilter();

    public void clearFilter(Object source);

    public void setEnabled(boolean isFilterEnabled);

}
