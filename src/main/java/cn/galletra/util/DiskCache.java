/*
 * Keyed file cache kept in one directory, storing strings, bytes or serialized objects, optionally
 * prefixed with an expiry header. Each key maps to a file named by its hashCode. A write calls
 * forget on the old entry, writes the file, then admits it, which evicts least recently accessed
 * files until the count and size limits hold. Reads go through touch to refresh the access time,
 * and an expired header deletes the file and yields null. Instances are shared per directory and
 * process id, and LruFileStore rebuilds its counters from disk on a background CacheIndexLoader
 * thread.
 */
package cn.galletra.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 本地文件缓存
 */
public class DiskCache {

    private LruFileStore store;

    /**
     * Static registry keyed by the absolute directory path plus '_pid', so open returns one shared
     * instance per directory within a process.
     */
    private static Map<String, DiskCache> instances = new HashMap<String, DiskCache>();

    public static DiskCache open(Context context, String uniqueName) {
        // Defaults to 50,000,000 bytes under the app cache directory, with effectively no limit on
        // the file count.
        return open(new File(context.getCacheDir(), uniqueName), 50 * 1000 * 1000, Integer.MAX_VALUE);
    }


    public static DiskCache open(File directory, long maxSize, int maxCount){
        // Concatenating getAbsoluteFile() yields the same string as getAbsolutePath(), so this
        // lookup matches the key stored below.
        DiskCache cache = instances.get(directory.getAbsoluteFile()+ processSuffix());
        if (cache == null) {
            cache = new DiskCache(directory, maxSize, maxCount);
            instances.put(directory.getAbsolutePath() + processSuffix(), cache);
        }

        return cache;
    }

    private static String processSuffix(){
        return "_"+ android.os.Process.myPid();
    }

    private DiskCache(File directory, long maxSize, int maxCount){
        // Creates the directory when it is absent; if that fails, the constructor throws rather
        // than build a cache with nowhere to write.
        if(!directory.exists() && !directory.mkdirs()){
            throw new RuntimeException("can't make dirs in "+directory.getAbsolutePath());
        }
        store = new LruFileStore(directory, maxSize, maxCount);
    }

    /**
     * Write String to a file with the given key (the filename)
     */
    public void writeString(String key, String value) {
        File file = store.fileFor(key);
        // forget must run before the FileWriter truncates the file, because it subtracts the old
        // entry's current length from totalSize.
        store.forget(file);
        BufferedWriter out = null;
        boolean written = false;
        try {
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(value);
            written = true;
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(out != null){
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    // A failed flush or close counts as a failed write, so the partial file is
                    // deleted and never admitted.
                    written = false;
                    e.printStackTrace();
                }
            }
            if (written) {
                store.admit(file);
            } else {
                file.delete();
            }
        }
    }


    /**
     * Write String to a file with the given key (the filename), and the given TTL (time to live, in seconds)
     */
    public void writeString(String key, String value, int ttl) {
        // The ttl is in seconds; isExpired multiplies it by 1000 and compares it with the
        // millisecond timestamp.
        writeString(key, CacheHeader.addHeader(ttl, value));
    }

    /**
     * Read a string from the file represented by the given key
     */
    public String readString(String key) {
        String ret = null;
        // touch refreshes the access time on every read, which makes eviction least-recently-used
        // rather than oldest-written.
        File file = store.touch(key);
        if(file.exists()){
            boolean expired = false;
            BufferedReader in = null;
            try {
                in = new BufferedReader(new FileReader(file));
                String s = "";
                char[] buf = new char[1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    s += new String(buf, 0, n);
                }
                // see if it's expired
                if (CacheHeader.isExpired(s)) {
                    expired = true;
                } else {
                    // strip out the header
                    ret = CacheHeader.stripHeader(s);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                if(in != null){
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // the file is expired, delete it.
            if (expired) {
                // Deletion happens after the reader is closed; an expired entry returns null, just
                // like a missing one.
                remove(key);
            }
        }
        return ret;
    }

    /**
     * Write byte array to a file represented by the key (the filename)
     */
    public void writeBytes(String key, byte[] data) {
        File file = store.fileFor(key);
        store.forget(file);
        FileOutputStream out = null;
        boolean written = false;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            written = true;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(out != null){
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    written = false;
                    e.printStackTrace();
                }
            }
            if (written) {
                store.admit(file);
            } else {
                file.delete();
            }
        }
    }

    /**
     * Write byte array to a file represented by the given key (the filename), and the given TTL (time to live, in
     * seconds)
     */
    public void writeBytes(String key, byte[] data, int ttl) {
        writeBytes(key, CacheHeader.addHeader(ttl, data));
    }

    /**
     * Read in a byte array from the file defined by the given key.
     */
    public byte[] readBytes(String key) {
        byte[] ret = null;
        RandomAccessFile in = null;
        boolean expired = false;
        try {
            File file = store.touch(key);
            if(!file.exists()){
                // A missing file returns null; the finally block still runs but has nothing to
                // close.
                return ret;
            }
            in = new RandomAccessFile(file, "r");
            // The whole file, header included, is read into one array sized from the file length.
            byte[] byteRet = new byte[(int) in.length()];
            in.read(byteRet);
            if (CacheHeader.isExpired(byteRet)) {
                expired = true;
            } else {
                // strip out the header
                ret = CacheHeader.stripHeader(byteRet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(in != null){
                try {
                    in.close(); // close the file
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // the file is expired, delete it.
        if (expired) {
            remove(key);
        }
        return ret;
    }


    public void writeObject(String key, Serializable object, int ttl){
        ObjectOutputStream out = null;
        try {
            try {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                out = new ObjectOutputStream(os);
                out.writeObject(object);
                byte[] bytes = os.toByteArray();
                // A ttl of -1 stores the bytes without a header, so the entry never expires.
                if(ttl != -1){
                    writeBytes(key, bytes, ttl);
                }else {
                    writeBytes(key, bytes);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }finally {
            try {
                out.close();
            } catch (IOException e) {
            }
        }

    }

    /**
     * Returns null when the entry is missing, is expired, or cannot be deserialized.
     */
    public Object readObject(String key){
        Object object = null;
        byte[] bytes = readBytes(key);
        if(bytes != null){
            ObjectInputStream in = null;
            ByteArrayInputStream bin = null;
            try {
                bin = new ByteArrayInputStream(bytes);
                in = new ObjectInputStream(bin);
                object = in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                if(bin != null){
                    try {
                        bin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(in != null){
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return object;
    }

    /**
     * Remove the file represented by the given key, if it exists. Return whether or not deletion was successful or not
     */
    public boolean remove(String key){
        // Returns the result of File.delete, so false also covers a key that has no file.
        return store.remove(key);
    }

    /**
     * Inner class holding the in-memory index for the files in directory: access times, total size
     * and file count. DiskCache changes it only through admit, touch, forget and remove.
     */
    public class LruFileStore {

        /**
         * Map建，保存文件访问时间
         */
        final Map<File, Long> accessTimes = Collections.synchronizedMap(new HashMap<File, Long>());

        /**
         * 保存文件目录
         */
        protected File directory;

        /**
         * disk cache max size
         */
        private final long maxSize;

        /**
         * disk cache max count
         */
        private final int maxCount;

        /**
         * total size of the files currently in the cache
         */
        final AtomicLong totalSize;

        /**
         * the count of file current in dics
         */
        final AtomicInteger fileCount;

        private LruFileStore(File directory, long maxSize, int maxCount){
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.totalSize = new AtomicLong();
            this.fileCount = new AtomicInteger();
            // Loading runs on a new thread, so the constructor returns at once; when the loader
            // finishes, it sets totalSize and fileCount rather than adding to them.
            startIndexLoad();
        }

        private void startIndexLoad(){
            Thread thread = new Thread(new CacheIndexLoader(this));
            thread.start();
        }

        /**
         * Called after a successful write, while the file is not in accessTimes, so neither loop
         * can evict the file being admitted. Example: with maxSize 100, totalSize 80 and a new
         * 30-byte file, the oldest file (say 20 bytes) is evicted, leaving 60 + 30 = 90, and
         * totalSize ends at 90.
         */
        private void admit(File file) {
            int fileCount = this.fileCount.get();
            // Evicts until one more file fits under maxCount; for example, maxCount 3 with 3 files
            // evicts one, and the increment below brings the count back to 3.
            while (fileCount + 1 > maxCount) {
                long size = evictOldest();
                totalSize.addAndGet(-size);
                fileCount = this.fileCount.addAndGet(-1);
            }
            this.fileCount.addAndGet(1);

            long size = sizeOf(file);
            long already = this.totalSize.get();
            while ((already + size) > maxSize && !accessTimes.isEmpty()) {
                long removed = evictOldest();
                already = totalSize.addAndGet(-removed);
            }
            totalSize.addAndGet(size);

            // Setting the file's mtime to the same value keeps disk and index in step, so
            // CacheIndexLoader recovers the same order after a restart.
            Long lastModified = System.currentTimeMillis();
            file.setLastModified(lastModified);
            accessTimes.put(file, lastModified);
        }

        private File touch(String key){
            File file = fileFor(key);
            if (file.exists()) {
                Long lastModified = System.currentTimeMillis();
                file.setLastModified(lastModified);
                accessTimes.put(file, lastModified);
            }
            return file;
        }

        private File fileFor(String key) {
            // The name is the decimal String hashCode, possibly negative, so keys with equal
            // hashes such as "Aa" and "BB" (both 2112) share one file.
            return new File(directory, key.hashCode()+"");
        }

        private boolean remove(String key){
            File file = fileFor(key);
            forget(file);
            return file.delete();
        }

        private void forget(File file) {
            // Counters change only for tracked files, so forgetting an unknown or already
            // forgotten file changes nothing.
            if (accessTimes.remove(file) != null) {
                totalSize.addAndGet(-sizeOf(file));
                fileCount.addAndGet(-1);
            }
        }

        /**
         * evict 最旧的 文件
         * @return size of the evicted file
         */
        private long evictOldest() {
            long size = 0;
            File oldestFile = null;

            // With nothing tracked it returns 0, which leaves the callers' size arithmetic
            // unchanged.
            if (accessTimes.isEmpty()) {
                return size;
            }

            Set<Map.Entry<File, Long>> accessTimes = this.accessTimes.entrySet();
            // Iterating the entry view of a synchronizedMap requires holding the map's own lock,
            // which blocks concurrent puts and removes during the scan.
            synchronized (this.accessTimes) {
                Long oldestAccessTime = null;
                // Linear scan for the smallest access time; on a tie, the first entry met is kept.
                for (Map.Entry<File, Long> entry : accessTimes) {
                    if (oldestFile == null) {
                        oldestFile = entry.getKey();
                        oldestAccessTime = entry.getValue();
                    } else {
                        Long accessTime = entry.getValue();
                        if (accessTime < oldestAccessTime) {
                            oldestFile = entry.getKey();
                            oldestAccessTime = accessTime;
                        }
                    }
                }
            }
            // The length is read before delete because a deleted file reports 0; the entry leaves
            // the index only if deletion succeeds.
            size = sizeOf(oldestFile);
            if (oldestFile.delete()) {
                this.accessTimes.remove(oldestFile);
            }
            return size;
        }

        long sizeOf(File file) {
            return file.length();
        }
    }


    /**
     * Header format: a 13-digit zero-padded millisecond timestamp, '-', the ttl in seconds and a
     * space, followed by the payload; e.g. "0000000001000-60 data".
     */
    private static class CacheHeader {
        private static boolean isExpired(String s) {
            // Uses the platform default charset; the header is ASCII, so its positions are the
            // same counted in chars or bytes.
            return isExpired(s.getBytes());
        }

        // check the timestamp...
        private static boolean isExpired(byte[] b) {
            String[] headerParts = parseHeader(b);
            boolean ret = false;
            if (headerParts != null && headerParts.length == 2) {
                String timeThen = headerParts[0];
                // strip out leading zeros
                while (timeThen.startsWith("0")) {
                    timeThen = timeThen.substring(1, timeThen.length());
                }
                long then = Long.valueOf(timeThen);
                long ttl = Long.valueOf(headerParts[1]);
                long currentTime = System.currentTimeMillis();
                if (currentTime > then + (ttl * 1000)) {
                    ret = true;
                }
            }
            return ret;
        }

        private static String addHeader(int ttl, String s) {
            return timestampPrefix(ttl) + s;
        }

        private static byte[] addHeader(int ttl, byte[] b) {
            byte[] bHeader = timestampPrefix(ttl).getBytes();
            byte[] ret = new byte[bHeader.length + b.length];
            System.arraycopy(bHeader, 0, ret, 0, bHeader.length);
            System.arraycopy(b, 0, ret, bHeader.length, b.length);
            return ret;
        }

        private static String stripHeader(String s) {
            if (s != null && hasHeader(s.getBytes())) {
                // Cuts at the first space, which hasHeader has just confirmed ends the header.
                int spaceIndex = s.indexOf(' ');
                s = s.substring(spaceIndex + 1, s.length());
            }
            return s;
        }

        private static byte[] stripHeader(byte[] b) {
            if (hasHeader(b)) {
                int spaceIndex = indexOfByte(b, ' ');
                // spaceIndex + 1 is the beginning of data, second parameter will return
                // the rest of the bytes.
                b = copyRange(b, spaceIndex + 1, b.length);
            }
            return b;
        }

        private static boolean hasHeader(byte[] b) {
            // Requires '-' at index 13, digits at 0..12, and digits from index 14 (15 when the ttl
            // is negative) up to the first space, which must lie after index 14. So
            // "0000000001000-60 x" passes, while an empty ttl such as "0000000001000- x" fails.
            return b != null && b.length > 15 && b[13] == '-' && indexOfByte(b, ' ') > 14
                    && isDigits(b, 0, 13) && isDigits(b, b[14] == '-' ? 15 : 14, indexOfByte(b, ' '));
        }

        private static boolean isDigits(byte[] b, int from, int to) {
            // An empty range is not treated as digits, which rejects a ttl made of a lone minus
            // sign.
            if (from >= to) {
                return false;
            }
            for (int i = from; i < to; i++) {
                if (b[i] < '0' || b[i] > '9') {
                    return false;
                }
            }
            return true;
        }

        private static String[] parseHeader(byte[] b) {
            String[] ret = null;
            if (hasHeader(b)) {
                // The ttl part starts at index 14, so a negative ttl keeps its minus sign for
                // Long.valueOf.
                ret = new String[] { new String(copyRange(b, 0, 13)), new String(copyRange(b, 14, indexOfByte(b, ' '))) };
            }
            return ret;
        }

        private static int indexOfByte(byte[] b, char toFind) {
            for (int i = 0; i < b.length; i++) {
                if (b[i] == toFind) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Behaves like Arrays.copyOfRange: a range past the end is zero-filled, and from > to
         * throws.
         */
        private static byte[] copyRange(byte[] original, int from, int to) {
            int newLength = to - from;
            if (newLength < 0)
                throw new IllegalArgumentException(from + " > " + to);
            byte[] copy = new byte[newLength];
            System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
            return copy;
        }

        // make sure the time stamp is always 13 chars, add additional zeros to the beginning
        private static String timestampPrefix(int ttl) {
            String time = System.currentTimeMillis() + "";
            // Padding keeps '-' at index 13, as hasHeader requires, even for timestamps shorter
            // than 13 digits.
            while (time.length() < 13){
                time = "0" + time;
            }

            return time + "-" + ttl + " ";
        }
    }
}
