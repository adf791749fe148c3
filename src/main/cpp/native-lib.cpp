#include <jni.h>

// MainActivity.stringFromJNI: the 'native-lib' library that MainActivity loads when its class loads.
extern "C" JNIEXPORT jstring JNICALL
Java_com_training_pmptrainapp_MainActivity_stringFromJNI(JNIEnv *env, jobject /* this */) {
    return env->NewStringUTF("Hello from C++");
}
