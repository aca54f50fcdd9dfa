/*
 * Stand-in for the CUBA platform's AbstractInstance: keeps the property-change listeners of an
 * instance and sends each of them an event when one of its properties changes.
 */
package com.haulmont.chile.core.model.impl;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractInstance {

    private transient List<PropertyChangeListener> propertyChangeListeners = new ArrayList<>();

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeListeners.add(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeListeners.remove(listener);
    }

    public void propertyChanged(String property, Object prev, Object curr) {
        for (PropertyChangeListener listener : propertyChangeListeners) {
            listener.propertyChange(new PropertyChangeEvent(this, property, prev, curr));
        }
    }
}
