// Stand-in for db4o (not served): the objects a query found, in the order they were stored.
package com.db4o;

import java.util.Iterator;

public interface ObjectSet<T> extends Iterator<T> {
}
