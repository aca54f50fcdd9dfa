/*
 * Does the host platform's part for the entities: opens the persistence unit "first", stores
 * Params, Ents and a Result linking them, reads it back, renames the first Ent with a listener
 * watching, and deletes the Result. Arguments: Param names, comma separated; Ent names, comma
 * separated; the new name of the first Ent.
 */
package com.company.first;

import com.company.first.entity.Ent;
import com.company.first.entity.Param;
import com.company.first.entity.ResEnt;
import com.company.first.entity.ResParam;
import com.company.first.entity.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public class Example {

    /**
     * Set at the start of main and used by inTransaction, so it must be open before any step runs.
     */
    private static EntityManagerFactory factory;

    public static void main(String[] args) {
        factory = Persistence.createEntityManagerFactory("first");
        try {
            Result result = new Result();
            // Collects the Result, then each Param or Ent followed by its link row, for one
            // persist pass. No mapping declares a JPA cascade, so every object must be listed.
            List<Object> stored = new ArrayList<>(List.of(result));
            // Names are split on commas: "a,b" gives two Params, and an empty argument gives one
            // Param with an empty name. A missing argument throws before anything is stored.
            for (String name : args[0].split(",")) {
                Param param = new Param();
                param.setName(name);
                ResParam row = new ResParam();
                row.setResult(result);
                row.setParam(param);
                stored.addAll(List.of(param, row));
            }
            List<Ent> ents = new ArrayList<>();
            for (String name : args[1].split(",")) {
                Ent ent = new Ent();
                ent.setName(name);
                ResEnt row = new ResEnt();
                row.setResult(result);
                row.setEnt(ent);
                // Kept so the first Ent can be found by id in the rename step.
                ents.add(ent);
                stored.addAll(List.of(ent, row));
            }
            inTransaction(em -> stored.forEach(em::persist));

            inTransaction(em -> {
                Result read = em.find(Result.class, result.getId());
                System.out.println("params: " + read.getParams().stream()
                        .map(row -> row.getParam().getName()).collect(Collectors.joining(", ")));
                System.out.println("ents: " + read.getEnts().stream()
                        .map(row -> row.getEnt().getName()).collect(Collectors.joining(", ")));
            });

            inTransaction(em -> {
                Ent ent = em.find(Ent.class, ents.get(0).getId());
                // The listener is added to the managed instance, so any events setName sends in
                // this transaction are printed; the new name is written at commit.
                ent.addPropertyChangeListener(event -> System.out.println(
                        event.getPropertyName() + ": " + event.getOldValue() + " -> " + event.getNewValue()));
                ent.setName(args[2]);
            });
            // Lists the names of every stored Ent, not only the ones linked to this Result.
            inTransaction(em -> System.out.println("ents: " + String.join(", ",
                    em.createQuery("select e.name from first$Ent e", String.class).getResultList())));

            inTransaction(em -> em.remove(em.find(Result.class, result.getId())));
            inTransaction(em -> {
                // Each name is appended to first$ to form the entity name that is counted, which
                // shows which rows the Result's removal took with it.
                for (String entity : List.of("ResParam", "ResEnt", "Param", "Ent")) {
                    System.out.println(entity + " rows left: " + em.createQuery(
                            "select count(x) from first$" + entity + " x").getSingleResult());
                }
            });
        } finally {
            factory.close();
        }
    }

    /** Runs the work in one transaction of a new EntityManager. */
    private static void inTransaction(Consumer<EntityManager> work) {
        EntityManager em = factory.createEntityManager();
        try {
            em.getTransaction().begin();
            // If the work throws, commit is skipped and the manager is still closed.
            work.accept(em);
            em.getTransaction().commit();
        } finally {
            em.close();
        }
    }
}
