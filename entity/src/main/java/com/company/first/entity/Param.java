/*
 * Maps a persistent entity with one string attribute, name, kept in column NAME of table
 * FIRST_PARAM and shown as its display name. setName runs the fetch check and persistence change
 * tracking through the protected accessor, then raises a property-changed event only on a real
 * change. Attribute-name dispatch, post-clone cleanup and instance creation serve the persistence
 * layer, which accesses fields without the public methods.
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

@Entity(name = "first$Param")
@NamePattern("%s|name")
@Table(name = "FIRST_PARAM")
public class Param extends StandardEntity implements PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups,
        PersistenceWeavedChangeTracking, CubaEnhanced {
    private static final long serialVersionUID = -1763837883913847362L;

    @Column(name = "NAME")
    protected String name;

    public void setName(String name) {
        // Reading through getName applies the fetch check to the old value as well as the new one.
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
        // Once the superclass has copied state, the clone's listener, fetch group, session and
        // primary key are cleared, so it does not share them with the original.
        super._persistence_post_clone();
        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        this._persistence_primaryKey = null;
        return this;
    }

    public Object _persistence_new(PersistenceObject object) {
        // Whatever object is passed, a new empty Param is returned.
        return new Param();
    }

    // Attribute names are interned, so identity comparison is used
    public Object _persistence_get(String attribute) {
        return attribute == "name" ? this.name : super._persistence_get(attribute);
    }

    public void _persistence_set(String attribute, Object value) {
        if (attribute == "name") {
            // A direct field write with no fetch check and no change notification, unlike setName.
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
        // The listener receives the old field value before it is overwritten, which depends on
        // this call coming first.
        this._persistence_propertyChange("name", this.name, name);
        this.name = name;
    }
}
