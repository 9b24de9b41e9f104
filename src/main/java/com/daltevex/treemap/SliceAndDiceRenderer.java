/*
 * Lays the whole model over the view's area once per pass of the view's node renderer. Each node
 * is painted in its rectangle, and its children then split that rectangle along one axis by
 * weight, the axis switching at each level. A non-null Future that is cancelled stops the descent.
 */
package com.daltevex.treemap;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.concurrent.Future;

/** Lays children out in slices by weight, alternating horizontal and vertical splits. */
class SliceAndDiceRenderer<N> implements TreeMapRenderer<N> {

    @Override
    public void paint(Graphics2D g, TreeMapView<N> view, Future future) {
        for (int pass = 0; pass < view.nodeRenderer.getPasses(view.getModel()); pass++) {
            paint(g, view, future, view.getModel().getRoot(), pass, 0, new Rectangle(view.getWidth(), view.getHeight()), true);
        }
    }

    private void paint(Graphics2D g, TreeMapView<N> view, Future future, N node, int pass, int index, Rectangle r, boolean horizontal) {
        // Checked at every node, so a cancelled paint skips all subtrees not yet reached.
        if (future != null && future.isCancelled()) {
            return;
        }
        if (view.nodeRenderer.shouldPaint(view, node)) {
            view.nodeRenderer.paintNode(g, view, node, pass, index, r, r);
        }
        double total = view.getModel().getWeight(node), sum = 0;
        int length = horizontal ? r.width : r.height, i = 0;
        for (N child : view.nodeRenderer.getOrder(view, node, pass)) {
            // Edges come from rounded running sums, not from each child's own share, so the widths
            // add up to exactly length: length 100 with weights 1, 1, 1 gives edges 0, 33, 67, 100
            // and widths 33, 34, 33.
            int a = (int) Math.round(length * sum / total);
            sum += view.getModel().getWeight(child);
            int b = (int) Math.round(length * sum / total);
            // Children of a horizontally sliced node are sliced vertically, and so on down the
            // tree.
            paint(g, view, future, child, pass, i++, horizontal
                    ? new Rectangle(r.x + a, r.y, b - a, r.height)
                    : new Rectangle(r.x, r.y + a, r.width, b - a), !horizontal);
        }
    }

}
