/*
 * Paints a tree map with two leaves into a 40 by 20 image and checks its pixels. Leaf a weighs 3
 * and b weighs 1, so a gets three quarters of the 40-pixel width, which is 30 columns, and b gets
 * the last 10.
 */
package com.daltevex.treemap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Tests flat rendering with and without borders. */
class FlatRenderingTest {

    static BufferedImage paint(NodeRenderer<String> renderer) {
        TreeMapView<String> view = new TreeMapView<>(new TreeMapModel<>() {
            public String getRoot() {
                return "r";
            }

            public Iterable<String> getChildren(String node) {
                return node.equals("r") ? List.of("a", "b") : List.of();
            }

            public double getWeight(String node) {
                // The root's weight, 4, is the sum of its leaves' weights.
                return node.equals("a") ? 3 : node.equals("b") ? 1 : 4;
            }

            public Color getColor(String node) {
                return node.equals("a") ? Color.RED : node.equals("b") ? Color.BLUE : Color.GREEN;
            }
        }, renderer);
        // The view's size matches the image, so the leaves cover every pixel.
        view.setSize(40, 20);
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        view.paint(g);
        g.dispose();
        return image;
    }

    @Test
    void paintsLeavesFlatWithOptionalBorder() {
        BufferedImage image = paint(new FlatNoBorderRendering<>());
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                // Without borders every pixel belongs to a leaf: columns 0 to 29 are red and 30 to
                // 39 are blue.
                assertEquals((x < 30 ? Color.RED : Color.BLUE).getRGB(), image.getRGB(x, y));
            }
        }
        image = paint(new FlatRendering<>());
        // With borders the corner pixel is the darker red of a's edge, while (15, 10), inside a,
        // keeps its plain colour.
        assertEquals(Color.RED.darker().getRGB(), image.getRGB(0, 0));
        assertEquals(Color.RED.getRGB(), image.getRGB(15, 10));
    }

}
