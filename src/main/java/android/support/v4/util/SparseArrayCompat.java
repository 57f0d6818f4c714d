package android.support.v4.util;

/**
 * Maps int keys to objects; removed entries are marked and squeezed out lazily.
 */
public class SparseArrayCompat<E> {
    // true while marked entries still sit in the arrays
    private boolean mGarbage;
    private int[] mKeys;
    private int mSize;
    private Object[] mValues;

    // marker for a removed entry
    private static final Object DELETED;

    public SparseArrayCompat() {
        this(10);
    }


    public SparseArrayCompat(int capacity) {
        this.mGarbage = false;
        int imap = idealIntArraySize(capacity);
        this.mKeys = new int[imap];
        this.mValues = new Object[imap];
        this.mSize = 0;
    }

    /**
     * Moves all live entries to the front and drops the removed ones.
     */
    private void gc() {
        int n = this.mSize;
        int[] ints = this.mKeys;
        Object[] objects = this.mValues;
        int l = 0;
        for (int i = 0; i < n; ++i) {
            Object obj = objects[i];
            if (obj != DELETED) {
                // Later live entries shift down and keep their relative order. Each key moves
                // together with its value, so the two arrays stay paired.
                if (i != l) {
                    ints[l] = ints[i];
                    objects[l] = obj;
                }
                ++l;
            }
        }
        this.mGarbage = false;
        this.mSize = l;

    }

    static {
        DELETED = new Object();

    }

    public void clear() {
        int i = this.mSize;
        Object[] objects = this.mValues;
        int index = 0;
        while (true) {
            // When index reaches the old size, size and the removed-entries flag are reset
            // together, so nothing still counts as pending compaction.
            if (index >= i) {
                this.mSize = 0;
                this.mGarbage = false;
                return;
            }
            // Only the object slots are nulled so the values can be garbage collected; the key
            // slots keep their old numbers, which are unreachable once the size is zero.
            objects[index] = null;
            ++index;
        }


    }

    public int keyAt(int index) {
        // Positions are only meaningful after compaction, so every read by position compacts
        // first.
        if (this.mGarbage)
            gc();
        return this.mKeys[index];
    }


    public int size() {
        if (this.mGarbage)
            gc();
        return this.mSize;


    }

    @SuppressWarnings("unchecked")
    public E valueAt(int index) {
        if (this.mGarbage)
            gc();
        return (E) this.mValues[index];
    }


    /**
     * Rounds a byte count up to the next power of two minus 12.
     */
    static int idealByteArraySize(int need) {
        int nbSize = need;
        for (int i = 4; i < 32; ++i) {
            // This takes the smallest (1 << i) - 12 that fits. For need = 40: 4 and 20 are too
            // small, so the result is 52.
            if (nbSize <= (1 << i) - 12) {
                nbSize = (1 << i) - 12;
                return nbSize;
            }
        }
        return nbSize;
    }


    /**
     * Returns an array length for at least the given number of int-sized entries.
     */
    static int idealIntArraySize(int need) {
        // Scales the count to bytes and back. For the default 10: 40 bytes rounds to 52, so both
        // arrays get 13 slots.
        return idealByteArraySize(need << 2) / 4;
    }


}
