/*
 * Contract for storage that groups many values under one key and releases its resources through
 * close.
 */
package com.ralvevex.app4362.db.repository;

import java.io.Closeable;
import java.util.List;

public interface OneToManyRepository<K, V> extends Closeable {

    void add(K key, V value);
    void remove(V value);
    void update(V value);

    List<V> toValuesList(K key);
}
