/*
 * Stand-in for the game's native library libcocos2dcpp (the Cocos2d-x engine and the game): the
 * entry points that JavaCallCpp declares only report what they receive through android.util.Log,
 * tag "cocos2dcpp", for example "PayFailed gold".
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *what, jstring payId) {
	char line[256];
	const char *id = payId ? (*env)->GetStringUTFChars(env, payId, NULL) : "null";
	snprintf(line, sizeof line, "%s %s", what, id);
	if (payId) {
		(*env)->ReleaseStringUTFChars(env, payId, id);
	}
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"),
			(*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_quabera_tgxxcq_JavaCallCpp_ExitGame(JNIEnv *env, jclass cls) {
	report(env, "ExitGame", NULL);
}

JNIEXPORT void JNICALL Java_com_quabera_tgxxcq_JavaCallCpp_PayScucess(JNIEnv *env, jclass cls, jstring payId) {
	report(env, "PayScucess", payId);
}

JNIEXPORT void JNICALL Java_com_quabera_tgxxcq_JavaCallCpp_PayFailed(JNIEnv *env, jclass cls, jstring payId) {
	report(env, "PayFailed", payId);
}
