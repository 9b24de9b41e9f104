package com.daltevex.treemap;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * Renders a node.
 *
 */
interface NodeRenderer<N> {

    /**
     * Returns the children order of a node.
     *
     * @param view the treemap
     * @param node the node
     * @param pass the painting pass
     * @return order of children nodes
     */
    Iterable<N> getOrder(TreeMapView<N> view, N node, int pass);

    /**
     * Number of painting passes; the pass argument of getOrder and paintNode is one of these
     * passes.
     */
    int getPasses(TreeMapModel<N> model);

    /**
     * Decides per node and view whether it is painted.
     */
    boolean shouldPaint(TreeMapView<N> view, N node);

    /**
     * Renders a node.
     *
     * @param g graphics context
     * @param view TreeMap
     * @param node node
     * @param pass pass counter
     * @param orderIndex order index of the node as provided by the {@link #getOrder(TreeMapView, Object, int)} method
     * @param bounds bounding box of the node
     * @param children shape for containing any children
     */
    void paintNode(Graphics2D g, TreeMapView<N> view, N node, int pass, int orderIndex, Rectangle bounds, Shape children);

}
