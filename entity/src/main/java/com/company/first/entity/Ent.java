/*
 * Maps a persistent entity with one string attribute, name, stored in column NAME of table
 * FIRST_ENT and used as its display name. The public setter goes through the persistence-aware
 * accessor, so fetch checks and persistence change tracking run before the framework's
 * property-changed event. Generic get/set by attribute name, cloning and instance-creation hooks
 * let the persistence layer read, write and copy instances without the public accessors.
 */
package com.company.first.entity;

import com.haulmont.chile.core.annotations.NamePattern;
import com.haulmont.chile.core.model.utils.InstanceUtils;
import com.haulmont.cuba.core.entity.StandardEntity;
import com.haulmont.cuba.core.sys.CubaEnhanced;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

@Entity(name = "first$Ent")
@NamePattern("%s|name")
@Table(name = "FIRST_ENT")
public class Ent extends StandardEntity implements PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups,
        PersistenceWeavedChangeTracking, CubaEnhanced {
    private static final long serialVersionUID = -4951918963476610677L;

    @Column(name = "NAME")
    protected String name;

    public void setName(String name) {
        // The old value is read through getName, so it passes the same fetch check as the write
        // that follows.
        String oldName = this.getName();
        this._persistence_set_name(name);
        String newName = this.getName();
        // Notify listeners only when the value actually changed
        if (!InstanceUtils.propertyValueEquals(oldName, newName)) {
            this.propertyChanged("name", oldName, newName);
        }
    }

    public String getName() {
        return this._persistence_get_name();
    }

    public Object _persistence_post_clone() {
        // After the superclass copy, the clone clears its listener, fetch group, session and
        // primary key, so it shares none of these with the source instance.
        super._persistence_post_clone();
        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        this._persistence_primaryKey = null;
        return this;
    }

    public Object _persistence_new(PersistenceObject object) {
        // The argument is ignored, and a new empty Ent is always returned.
        return new Ent();
    }

    // Attribute names are interned, so identity comparison is used
    public Object _persistence_get(String attribute) {
        return attribute == "name" ? this.name : super._persistence_get(attribute);
    }

    public void _persistence_set(String attribute, Object value) {
        if (attribute == "name") {
            // Writes the field directly. This skips the fetch check and the change notification
            // that setName performs.
            this.name = (String)value;
        } else {
            super._persistence_set(attribute, value);
        }

    }

    protected String _persistence_get_name() {
        this._persistence_checkFetched("name");
        return this.name;
    }

    protected void _persistence_set_name(String name) {
        this._persistence_checkFetchedForSet("name");
        // The change is reported with the previous field value before the assignment, so these two
        // steps must stay in this order.
        this._persistence_propertyChange("name", this.name, name);
        this.name = name;
    }
}
