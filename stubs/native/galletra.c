// Stand-in for the native library libGalletra (not in the tree): getC() returns the environment variable GALLETRA_KEY, or "" when unset.
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL Java_cn_galletra_activity_sdk_Galletra_getC(JNIEnv *env, jobject self)
{
    const char *key = getenv("GALLETRA_KEY");
    (void) self;
    return (*env)->NewStringUTF(env, key != NULL ? key : "");
}
