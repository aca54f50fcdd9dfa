/*
 * Maps one row of FIRST_RES_PARAM, pairing a single Result with a single Param, so a Result can
 * hold many parameters as a list of these rows.
 * Stores one FIRST_RES_PARAM row that links a Result to a Param through two lazily fetched foreign
 * keys. Result's params list is mapped by the result field here, so this class writes the
 * RESULT_ID column.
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
 * Промежуточная сущность между рассчетом и параметрами
 */
@Table(name = "FIRST_RES_PARAM")
@Entity(name = "first$ResParam")
public class ResParam extends StandardEntity {
    private static final long serialVersionUID = 6464337278471843639L;

    /**
     * Owning side of Result.params: the foreign key comes from this field, so adding a row to that
     * list without setting result leaves RESULT_ID unset.
     * This is the owning side of Result.params: a ResParam only counts as a child once this field
     * is set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "RESULT_ID")
    protected Result result;

    /**
     * Chosen through a dropdown with a lookup action in generated screens, and loaded lazily.
     * CUBA screens offer this reference as a dropdown with a lookup action.
     */
    @Lookup(type = LookupType.DROPDOWN, actions = "lookup")
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "PARAM_ID")
    protected Param param;

    public void setResult(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public Param getParam() {
        return param;
    }
}
