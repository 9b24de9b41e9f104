package com.daltevex.treemap;

/**
 * Renders a treemap in flat design without borders.
 *
 */
class FlatNoBorderRendering<N> extends FlatRendering<N> {

    FlatNoBorderRendering() {
        // Clearing the inherited border flag is the only change from FlatRendering.
        border = false;
    }

    @Override
    public String toString() {
        return "Flat (No Border)";
    }

}
