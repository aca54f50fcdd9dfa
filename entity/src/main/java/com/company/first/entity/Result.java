/*
 * Represents one calculation and owns its link rows: ResParam rows tie it to parameters and ResEnt
 * rows tie it to Ent records, each child pointing back through its own result field.
 * Holds one FIRST_RESULT record as the parent of ResParam and ResEnt children. These children are
 * treated as compositions, so they are edited along with the Result and removed with it. Neither
 * list owns a column; each child's result field carries the key.
 */
package com.company.first.entity;

import com.haulmont.chile.core.annotations.Composition;
import com.haulmont.cuba.core.entity.StandardEntity;
import com.haulmont.cuba.core.entity.annotation.OnDelete;
import com.haulmont.cuba.core.global.DeletePolicy;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Сущность результатов рассчета
 * Сущность соответствует расчету
 */
@Table(name = "FIRST_RESULT")
@Entity(name = "first$Result")
public class Result extends StandardEntity {
    private static final long serialVersionUID = 3341599362861434600L;

    /**
     * Composition with cascade delete: these rows are edited and committed together with the
     * Result and removed when it is deleted.
     * Deleting a Result also deletes its ResParam rows, through CUBA's delete policy.
     */
    @Composition
    @OnDelete(DeletePolicy.CASCADE)
    @OneToMany(mappedBy = "result")
    protected List<ResParam> params;

    /**
     * Deleting a Result also deletes its ResEnt rows in the same way.
     */
    @Composition
    @OnDelete(DeletePolicy.CASCADE)
    @OneToMany(mappedBy = "result")
    protected List<ResEnt> ents;

    /**
     * The list is null until it is set or loaded.
     */
    public List<ResParam> getParams() {
        return params;
    }

    /**
     * Replaces the list only; the children's result fields still decide what is stored.
     */
    public void setParams(List<ResParam> params) {
        this.params = params;
    }

    public List<ResEnt> getEnts() {
        return ents;
    }

    public void setEnts(List<ResEnt> ents) {
        this.ents = ents;
    }
}
