/*
 * Stand-in for the CUBA platform's StandardEntity: the persistent base class of the entities. It
 * holds the id, a random UUID kept as its text, and the state that EclipseLink keeps on an entity
 * woven for change tracking and fetch groups: the change listener, the fetch group and session,
 * and the cached primary key and cache key.
 */
package com.haulmont.cuba.core.entity;

import com.haulmont.chile.core.model.impl.AbstractInstance;
import com.haulmont.chile.core.model.utils.InstanceUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.identitymaps.CacheKey;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

/**
 * Unlike CUBA's StandardEntity, this stub has no version, creation, update or soft-delete fields.
 */
@MappedSuperclass
public abstract class StandardEntity extends AbstractInstance
        implements ChangeTracker, FetchGroupTracker, PersistenceEntity, Cloneable {

    /**
     * The id is the text of a random UUID; CUBA's StandardEntity keeps it as a java.util.UUID.
     */
    @Id
    @Column(name = "ID")
    protected String id = UUID.randomUUID().toString();

    protected transient PropertyChangeListener _persistence_listener;
    protected transient FetchGroup _persistence_fetchGroup;
    protected transient boolean _persistence_shouldRefreshFetchGroup;
    protected transient Session _persistence_session;
    protected transient Object _persistence_primaryKey;
    protected transient CacheKey _persistence_cacheKey;

    public String getId() {
        return id;
    }

    // Attribute names are interned, so identity comparison is used
    public Object _persistence_get(String attribute) {
        // Only id is read or written through these two methods, whereas EclipseLink's woven
        // versions handle every mapped attribute.
        return attribute == "id" ? this.id : null;
    }

    public void _persistence_set(String attribute, Object value) {
        if (attribute == "id") {
            this.id = (String) value;
        }
    }

    public Object _persistence_shallow_clone() {
        try {
            return ((StandardEntity) clone())._persistence_post_clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object _persistence_post_clone() {
        // Only the cache key is cleared here; EclipseLink's woven version also clears the
        // listener, fetch group, session and primary key.
        this._persistence_cacheKey = null;
        return this;
    }

    public void _persistence_propertyChange(String attribute, Object oldValue, Object newValue) {
        if (_persistence_listener != null && !InstanceUtils.propertyValueEquals(oldValue, newValue)) {
            _persistence_listener.propertyChange(new PropertyChangeEvent(this, attribute, oldValue, newValue));
        }
    }

    public PropertyChangeListener _persistence_getPropertyChangeListener() {
        return _persistence_listener;
    }

    public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
        this._persistence_listener = listener;
    }

    public void _persistence_checkFetched(String attribute) {
        if (!_persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttribute(this, attribute);
        }
    }

    public void _persistence_checkFetchedForSet(String attribute) {
        if (!_persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
        }
    }

    public boolean _persistence_isAttributeFetched(String attribute) {
        return _persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute);
    }

    public FetchGroup _persistence_getFetchGroup() {
        return _persistence_fetchGroup;
    }

    public void _persistence_setFetchGroup(FetchGroup group) {
        this._persistence_fetchGroup = group;
    }

    // Attributes left out of a fetch group keep their values until they are loaded
    public void _persistence_resetFetchGroup() {
    }

    public boolean _persistence_shouldRefreshFetchGroup() {
        return _persistence_shouldRefreshFetchGroup;
    }

    public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
        this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
    }

    public Session _persistence_getSession() {
        return _persistence_session;
    }

    public void _persistence_setSession(Session session) {
        this._persistence_session = session;
    }

    public Object _persistence_getId() {
        return _persistence_primaryKey;
    }

    public void _persistence_setId(Object primaryKey) {
        this._persistence_primaryKey = primaryKey;
    }

    public CacheKey _persistence_getCacheKey() {
        return _persistence_cacheKey;
    }

    public void _persistence_setCacheKey(CacheKey cacheKey) {
        this._persistence_cacheKey = cacheKey;
    }
}
