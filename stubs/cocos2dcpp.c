/* Stand-in for the native library cocos2dcpp (the cocos2d-x engine and the
 * game's C++ side), which is not rebuilt: each call that the Java side makes
 * into it is reported through android.util.Log under the tag cocos2dcpp. */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *name, jint order) {
	char text[64];
	snprintf(text, sizeof text, "%s(%d)", name, (int) order);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_mivinex_game_HitMoleUPaySms_nativePaySuccess(JNIEnv *env, jclass cls, jint order) {
	report(env, "nativePaySuccess", order);
}

JNIEXPORT void JNICALL Java_com_mivinex_game_HitMoleUPaySms_nativePayFail(JNIEnv *env, jclass cls, jint order) {
	report(env, "nativePayFail", order);
}
