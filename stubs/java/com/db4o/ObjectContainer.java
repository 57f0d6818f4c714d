// Stand-in for db4o (not served): an object database: store, query by example, delete, commit.
package com.db4o;

public interface ObjectContainer {
    void store(Object object);

    <T> ObjectSet<T> queryByExample(Object template);

    void delete(Object object);

    void commit();
}
