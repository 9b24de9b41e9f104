package com.daltevex.properties;

/**
 * Listens to property changes.
 *
 */
public interface PropertiesListener {

    /**
     * Called when the property is added, removed, or changed.
     *
     * @param name the name of the property
     * @param event the property event
     */
    public void propertyChanged(String name, PropertyEvent event);

}
