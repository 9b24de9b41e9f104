/*
 * Paints each treemap node as a flat fill in the model's colour, outlined one pixel in a darker
 * shade while border is true. It makes one pass, paints every node and visits children in the
 * model's own order.
 */
package com.daltevex.treemap;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

/** Renders a treemap in flat design, with borders unless cleared. */
class FlatRendering<N> implements NodeRenderer<N> {

    /**
     * Package-visible switch; when false, paintNode only fills, so neighbouring nodes of one
     * colour merge into one area.
     */
    boolean border = true;

    @Override
    public Iterable<N> getOrder(TreeMapView<N> view, N node, int pass) {
        return view.getModel().getChildren(node);
    }

    @Override
    public int getPasses(TreeMapModel<N> model) {
        return 1;
    }

    @Override
    public boolean shouldPaint(TreeMapView<N> view, N node) {
        return true;
    }

    @Override
    public void paintNode(Graphics2D g, TreeMapView<N> view, N node, int pass, int orderIndex, Rectangle bounds, Shape children) {
        Color color = view.getModel().getColor(node);
        g.setColor(color);
        g.fill(bounds);
        if (border) {
            g.setColor(color.darker());
            // Width and height less one keep the outline inside bounds, since drawRect covers
            // width + 1 pixels; a 10-wide outline drawn at full width would spill one pixel into
            // the next node.
            g.drawRect(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1);
        }
    }

    @Override
    public String toString() {
        return "Flat";
    }

}
