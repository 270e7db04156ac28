package com.ralvevex.app4362.db.specification;

/**
 * Common type for query objects; RealmSpecification adds the Realm form.
 */
public interface Specification {
    // marker interface
}
