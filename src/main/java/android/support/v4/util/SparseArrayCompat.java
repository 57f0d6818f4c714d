package android.support.v4.b;

/**
 * Maps int keys to objects; removed entries are marked and squeezed out lazily.
 */
public class e<E> {
    // true while marked entries still sit in the arrays
    private boolean b;
    private int[] c;
    private int e;
    private Object[] d;

    // marker for a removed entry
    private static final Object a;

    public e() {
        this(10);
    }


    public e(int capacity) {
        this.b = false;
        int imap = d(capacity);
        this.c = new int[imap];
        this.d = new Object[imap];
        this.e = 0;
    }

    /**
     * Moves all live entries to the front and drops the removed ones.
     */
    private void c() {
        int n = this.e;
        int[] ints = this.c;
        Object[] objects = this.d;
        int l = 0;
        for (int i = 0; i < n; ++i) {
            Object obj = objects[i];
            if (obj != a) {
                // Later live entries shift down and keep their relative order. Each key moves
                // together with its value, so the two arrays stay paired.
                if (i != l) {
                    ints[l] = ints[i];
                    objects[l] = obj;
                }
                ++l;
            }
        }
        this.b = false;
        this.e = l;

    }

    static {
        a = new Object();

    }

    public void b() {
        int i = this.e;
        Object[] objects = this.d;
        int index = 0;
        while (true) {
            // When index reaches the old size, size and the removed-entries flag are reset
            // together, so nothing still counts as pending compaction.
            if (index >= i) {
                this.e = 0;
                this.b = false;
                return;
            }
            // Only the object slots are nulled so the values can be garbage collected; the key
            // slots keep their old numbers, which are unreachable once the size is zero.
            objects[index] = null;
            ++index;
        }


    }

    public int a(int index) {
        // Positions are only meaningful after compaction, so every read by position compacts
        // first.
        if (this.b)
            c();
        return this.c[index];
    }


    public int a() {
        if (this.b)
            c();
        return this.e;


    }

    @SuppressWarnings("unchecked")
    public E b(int index) {
        if (this.b)
            c();
        return (E) this.d[index];
    }


    /**
     * Rounds a byte count up to the next power of two minus 12.
     */
    static int c(int need) {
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
    static int d(int need) {
        // Scales the count to bytes and back. For the default 10: 40 bytes rounds to 52, so both
        // arrays get 13 slots.
        return c(need << 2) / 4;
    }


}
