/*
 * Rebuilds a cache store's bookkeeping on a background thread: it scans the directory, records
 * each file's last-modified time, and overwrites the stored total size and file count.
 */
package cn.galletra.util;

import java.io.File;

class CacheIndexLoader implements Runnable {
	final DiskCache.LruFileStore store;

	CacheIndexLoader(DiskCache.LruFileStore store) {
		this.store = store;
	}

	// resync indexes from disk
	@Override
    public void run() {
		File[] files = store.directory.listFiles();
		if (files != null) {
			int fileCount = 0;
			int totalSize = 0;
			for (File file : files) {
				totalSize += store.sizeOf(file);
				fileCount++;
				store.accessTimes.put(file, file.lastModified());
			}
			store.totalSize.set(totalSize);
			store.fileCount.set(fileCount);
		}

	}
}
