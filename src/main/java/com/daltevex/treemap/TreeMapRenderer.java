package com.daltevex.treemap;

import java.awt.Graphics2D;
import java.util.concurrent.Future;

/**
 * Renderer for {@link TreeMapView treemaps}.
 *
 */
public interface TreeMapRenderer<N> {

    /**
     * Takes a raw Future, so this signature fixes no result type.
     */
    void paint(Graphics2D g, TreeMapView<N> view, Future future);

}
