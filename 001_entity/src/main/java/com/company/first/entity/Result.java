/*
 * Represents one calculation and owns its link rows: ResParam rows tie it to parameters and ResEnt
 * rows tie it to Ent records, each child pointing back through its own result field.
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
     */
    @Composition
    @OnDelete(DeletePolicy.CASCADE)
    @OneToMany(mappedBy = "result")
    protected List<ResParam> params;

    @Composition
    @OnDelete(DeletePolicy.CASCADE)
    @OneToMany(mappedBy = "result")
    protected List<ResEnt> ents;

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
