/*
 * Base for single-type stores. Subclasses must implement add and remove, while update does nothing
 * and first, toList and query return null unless overridden.
 */
package com.ralvevex.app4362.db.repository;

import com.ralvevex.app4362.db.specification.Specification;

import java.io.Closeable;
import java.util.List;

public abstract class Repository<T> implements Closeable {

    public abstract void add(T value);
    public abstract void remove(T value);
    public void update(T value) {}

    public T first() { return null; }
    public List<T> toList() { return null; }
    public List<T> query(Specification specification) { return null; }
}
