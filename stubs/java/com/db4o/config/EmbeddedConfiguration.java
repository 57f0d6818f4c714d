// Stand-in for db4o (not served): the settings of an embedded object database (none are used).
package com.db4o.config;

public interface EmbeddedConfiguration {
}
