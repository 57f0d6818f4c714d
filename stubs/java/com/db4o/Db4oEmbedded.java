// Stand-in for db4o (not served): opens a file-backed object database.
package com.db4o;

import com.db4o.config.EmbeddedConfiguration;

public class Db4oEmbedded {
    public static EmbeddedConfiguration newConfiguration() {
        return new EmbeddedConfiguration() {
        };
    }

    public static EmbeddedObjectContainer openFile(EmbeddedConfiguration configuration, String path) {
        return new FileObjectContainer(path);
    }
}
