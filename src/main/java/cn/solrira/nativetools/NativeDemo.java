/*
 * Declares a native string method, loading its library when the class first initializes.
 */
package cn.solrira.nativetools;

public class NativeDemo {

    static {
        // A missing library fails class initialization with UnsatisfiedLinkError.
        System.loadLibrary("NativeDemo");
    }

    public native String getC(String str);
}
