/*
 * Maps one row of FIRST_RES_ENT, pairing a single Result with a single Ent, so that a Result
 * reaches its Ent records through a list of these rows.
 * Stores one FIRST_RES_ENT row that joins a Result to an Ent through two lazily fetched foreign
 * keys. Result's ents list is mapped by the result field here, so this class writes the RESULT_ID
 * column.
 */
package com.company.first.entity;

import com.haulmont.cuba.core.entity.StandardEntity;
import com.haulmont.cuba.core.entity.annotation.Lookup;
import com.haulmont.cuba.core.entity.annotation.LookupType;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Промежуточная сущность между рассчетом и сущностью Ent
 */
@Table(name = "FIRST_RES_ENT")
@Entity(name = "first$ResEnt")
public class ResEnt extends StandardEntity {
    private static final long serialVersionUID = 5983243071071565036L;

    /**
     * RESULT_ID is written from this field, not from Result.ents, so each new row must have its
     * result set to be stored against that Result.
     * This is the owning side of Result.ents: adding to that list without setting this field
     * stores no link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "RESULT_ID")
    protected Result result;

    /**
     * Loaded lazily; the lookup annotation makes UI fields pick the Ent from a dropdown with a
     * lookup action.
     * CUBA screens offer this reference as a dropdown with a lookup action.
     */
    @Lookup(type = LookupType.DROPDOWN, actions = "lookup")
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ENT_ID")
    protected Ent ent;

    public void setResult(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public void setEnt(Ent ent) {
        this.ent = ent;
    }

    public Ent getEnt() {
        return ent;
    }
}
