package com.jidesoft.plaf.basic;

/**
 * The app's button UI.
 */
public class EyeJideButtonUI extends BasicJideButtonUI {
}
