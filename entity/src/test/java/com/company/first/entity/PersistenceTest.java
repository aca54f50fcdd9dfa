/*
 * Checks the entity mappings against the persistence unit "first". Entities are stored, then read,
 * changed or removed in later transactions, and each step uses its own EntityManager so nothing
 * carries over from the previous step's persistence context. The tests cover reads by id and by
 * JPQL, a Result with its link rows, deleting a Result, renames saved at commit, an Ent read
 * without its name, and a shallow clone of a managed Ent.
 */
package com.company.first.entity;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.TypedQuery;

import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.sessions.Session;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PersistenceTest {

    /**
     * Shared by every test: it is created once in open before any test runs and closed in close
     * after all of them, so the helpers work only between those two calls.
     */
    private static EntityManagerFactory factory;

    @BeforeAll
    static void open() {
        factory = Persistence.createEntityManagerFactory("first");
    }

    @AfterAll
    static void close() {
        factory.close();
    }

    /** Runs the work in one transaction of a new EntityManager. */
    private static <T> T inTransaction(Function<EntityManager, T> work) {
        EntityManager em = factory.createEntityManager();
        try {
            em.getTransaction().begin();
            // If the work throws, commit is skipped and the exception propagates after the finally
            // block closes the manager.
            T value = work.apply(em);
            em.getTransaction().commit();
            return value;
        } finally {
            em.close();
        }
    }

    private static <T> T store(T entity) {
        return inTransaction(em -> {
            em.persist(entity);
            // The same instance is returned, and its id was already set when it was constructed,
            // so callers can use that id after commit.
            return entity;
        });
    }

    private static Ent storedEnt(String name) {
        Ent ent = new Ent();
        ent.setName(name);
        return store(ent);
    }

    private static Param storedParam(String name) {
        Param param = new Param();
        param.setName(name);
        return store(param);
    }

    private static TypedQuery<Ent> entById(String id, EntityManager em) {
        return em.createQuery("select e from first$Ent e where e.id = :id", Ent.class).setParameter("id", id);
    }

    /** Reads the Ent with a fetch group that leaves out its name. */
    private static Ent readEntWithoutName(String id, EntityManager em) {
        // The EclipseLink hint builds a fetch group that holds only id, so the returned Ent has
        // name marked as unfetched.
        return entById(id, em).setHint("eclipselink.fetch-group.attribute", "id").getSingleResult();
    }

    @Test
    void entsAndParamsAreReadBackByIdAndByQuery() {
        Ent ent = storedEnt("ent");
        Param param = storedParam("param");
        inTransaction(em -> {
            assertEquals("ent", em.find(Ent.class, ent.getId()).getName());
            assertEquals("param", em.find(Param.class, param.getId()).getName());
            assertEquals("ent", entById(ent.getId(), em).getSingleResult().getName());
            assertEquals("param", em.createQuery("select p from first$Param p where p.id = :id", Param.class)
                    .setParameter("id", param.getId()).getSingleResult().getName());
            return null;
        });
    }

    /** Stores a Result linked to the given Params and Ents, and one ResParam in its list without its result. */
    private static Result storedResult(List<Param> params, List<Ent> ents) {
        // Requires a non-empty params list. For params [p1, p2] the list ends up with three rows:
        // p1 and p2 tied to the result, then a second p1 row whose result is never set, so its
        // RESULT_ID stays null because ResParam.result is the owning side.
        Result result = new Result();
        List<ResParam> resParams = params.stream().map(param -> {
            ResParam row = new ResParam();
            row.setResult(result);
            row.setParam(param);
            return row;
        }).collect(Collectors.toList());
        ResParam unlinked = new ResParam();
        unlinked.setParam(params.get(0));
        resParams.add(unlinked);
        List<ResEnt> resEnts = ents.stream().map(ent -> {
            ResEnt row = new ResEnt();
            row.setResult(result);
            row.setEnt(ent);
            return row;
        }).collect(Collectors.toList());
        result.setParams(resParams);
        result.setEnts(resEnts);
        // The @OneToMany mappings on Result declare no JPA cascade, so each link row is persisted
        // explicitly in the same transaction as the Result.
        return inTransaction(em -> {
            em.persist(result);
            resParams.forEach(em::persist);
            resEnts.forEach(em::persist);
            return result;
        });
    }

    @Test
    void resultIsReadBackWithItsLinkedParamsAndEnts() {
        Result result = storedResult(List.of(storedParam("p1"), storedParam("p2")),
                List.of(storedEnt("e1"), storedEnt("e2")));
        inTransaction(em -> {
            Result read = em.find(Result.class, result.getId());
            // Names are sorted because the mapping sets no order for the list.
            assertEquals(List.of("p1", "p2"), read.getParams().stream()
                    .map(row -> row.getParam().getName()).sorted().collect(Collectors.toList()));
            assertEquals(List.of("e1", "e2"), read.getEnts().stream()
                    .map(row -> row.getEnt().getName()).sorted().collect(Collectors.toList()));
            return null;
        });
    }

    @Test
    void deletingAResultRemovesItsLinkRowsButNotItsParamsAndEnts() {
        Param param = storedParam("kept param");
        Ent ent = storedEnt("kept ent");
        Result result = storedResult(List.of(param), List.of(ent));
        inTransaction(em -> {
            em.remove(em.find(Result.class, result.getId()));
            return null;
        });
        inTransaction(em -> {
            // Row ids come from the in-memory lists built by storedResult. get(0) of params is a
            // linked row, since the unlinked one was added last.
            assertNull(em.find(ResParam.class, result.getParams().get(0).getId()));
            assertNull(em.find(ResEnt.class, result.getEnts().get(0).getId()));
            assertNotNull(em.find(Param.class, param.getId()));
            assertNotNull(em.find(Ent.class, ent.getId()));
            return null;
        });
    }

    @Test
    void renamingStoredEntsAndParamsIsSavedAtCommit() {
        Ent ent = storedEnt("before");
        Param param = storedParam("before");
        inTransaction(em -> {
            // The found entities are managed, so the renames are written at commit without any
            // merge or persist call.
            em.find(Ent.class, ent.getId()).setName("after");
            em.find(Param.class, param.getId()).setName("after");
            return null;
        });
        inTransaction(em -> {
            assertEquals("after", em.find(Ent.class, ent.getId()).getName());
            assertEquals("after", em.find(Param.class, param.getId()).getName());
            return null;
        });
    }

    @Test
    void anEntReadWithoutItsNameLoadsItOnGetAndSavesItOnSet() {
        Ent ent = storedEnt("unfetched");
        inTransaction(em -> {
            Ent partial = readEntWithoutName(ent.getId(), em);
            // Reading name must then load it on demand, and the next transaction checks that a set
            // on the unfetched attribute is saved as well.
            assertFalse(partial._persistence_isAttributeFetched("name"));
            assertEquals("unfetched", partial.getName());
            return null;
        });
        inTransaction(em -> {
            readEntWithoutName(ent.getId(), em).setName("set while unfetched");
            return null;
        });
        inTransaction(em -> {
            assertEquals("set while unfetched", em.find(Ent.class, ent.getId()).getName());
            return null;
        });
    }

    @Test
    void aShallowCloneKeepsIdAndNameAndSharesNoPersistenceState() {
        Ent ent = storedEnt("cloned");
        inTransaction(em -> {
            Ent read = em.find(Ent.class, ent.getId());
            // An empty fetch group and the session are put on the managed Ent so the clone below
            // can be checked for dropping them; the listener and cached primary key are asserted
            // to be present before cloning.
            read._persistence_setFetchGroup(new FetchGroup());
            read._persistence_setSession(em.unwrap(Session.class));
            assertNotNull(read._persistence_getPropertyChangeListener());
            assertNotNull(read._persistence_getId());
            Ent copy = (Ent) read._persistence_shallow_clone();
            // The copy keeps the field values but must carry none of the per-context persistence
            // state.
            assertEquals(ent.getId(), copy.getId());
            assertEquals("cloned", copy.getName());
            assertNull(copy._persistence_getPropertyChangeListener());
            assertNull(copy._persistence_getFetchGroup());
            assertNull(copy._persistence_getSession());
            assertNull(copy._persistence_getId());
            return null;
        });
    }
}
