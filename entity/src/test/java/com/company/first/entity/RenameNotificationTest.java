/*
 * Checks that setName on an Ent and on a Param sends exactly one property-change event, carrying
 * the old and new name, when the same new name is set twice in a row.
 */
package com.company.first.entity;

import com.haulmont.chile.core.model.impl.AbstractInstance;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class RenameNotificationTest {

    @Test
    void setNameNotifiesListenersOnceOnlyWhenTheNameChanges() {
        Ent ent = new Ent();
        ent.setName("old");
        assertRenameNotifies(ent, ent::setName);
        Param param = new Param();
        param.setName("old");
        assertRenameNotifies(param, param::setName);
    }

    private static void assertRenameNotifies(AbstractInstance instance, Consumer<String> setName) {
        List<PropertyChangeEvent> events = new ArrayList<>();
        instance.addPropertyChangeListener(events::add);
        setName.accept("new");
        // Setting the same value again must not notify, so only one event is expected from the two
        // calls.
        setName.accept("new");
        assertEquals(1, events.size());
        PropertyChangeEvent event = events.get(0);
        assertEquals(List.of("name", "old", "new"),
                List.of(event.getPropertyName(), event.getOldValue(), event.getNewValue()));
    }
}
