/*
 * A Swing component holding a treemap model and a node renderer. It paints by handing itself to a
 * new slice-and-dice layout with no Future, so a paint is never cancelled.
 */
package com.daltevex.treemap;

import java.awt.Graphics;
import java.awt.Graphics2D;
import javax.swing.JComponent;

/** Component painting a treemap. */
public class TreeMapView<N> extends JComponent {

    private final TreeMapModel<N> model;

    /**
     * Package-visible so the layout can ask it for passes, child order and node painting.
     */
    final NodeRenderer<N> nodeRenderer;

    public TreeMapView(TreeMapModel<N> model, NodeRenderer<N> nodeRenderer) {
        this.model = model;
        this.nodeRenderer = nodeRenderer;
    }

    public TreeMapModel<N> getModel() {
        return model;
    }

    @Override
    protected void paintComponent(Graphics g) {
        new SliceAndDiceRenderer<N>().paint((Graphics2D) g, this, null);
    }

}
