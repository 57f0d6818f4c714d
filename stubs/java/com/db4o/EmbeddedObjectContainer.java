// Stand-in for db4o (not served): an object database kept in a local file.
package com.db4o;

public interface EmbeddedObjectContainer extends ObjectContainer {
}
