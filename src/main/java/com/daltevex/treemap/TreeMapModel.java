package com.daltevex.treemap;

import java.awt.Color;

/** Tree of weighted, coloured nodes; an inner node's weight is the sum of its children's. */
public interface TreeMapModel<N> {

    N getRoot();

    Iterable<N> getChildren(N node);

    double getWeight(N node);

    Color getColor(N node);

}
