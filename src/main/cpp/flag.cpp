#include <jni.h>

extern "C" JNIEXPORT jstring JNICALL
Java_com_zalmelia_challenge_Activity2_getflag(JNIEnv *env, jobject) {
    return env->NewStringUTF("FLAG{armed_deep_link}");
}
