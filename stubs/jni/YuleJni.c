/*
 * Stand-in for the prebuilt native library libYuleJni: a small pay-point table (item id, value in
 * hundredths, China Mobile pay code) looked up both ways, and a stand-in MM app id and key.
 */
#include <jni.h>
#include <string.h>

#define CHINA_MOBILE 1

static const struct {
	const char *itemId;
	int value;
	const char *payCode;
} items[] = {
	{"gold", 600, "30000000000001"},
	{"life", 200, "30000000000002"},
	{"gift", 1000, "30000000000003"},
};

/* The index of the item whose id (or pay code) is key, or -1. */
static int find(JNIEnv *env, jstring key, int byPayCode) {
	int found = -1;
	if (key == NULL) {
		return -1;
	}
	const char *s = (*env)->GetStringUTFChars(env, key, NULL);
	for (int i = 0; i < (int) (sizeof items / sizeof items[0]); i++) {
		if (strcmp(s, byPayCode ? items[i].payCode : items[i].itemId) == 0) {
			found = i;
		}
	}
	(*env)->ReleaseStringUTFChars(env, key, s);
	return found;
}

JNIEXPORT jint JNICALL Java_com_jni_YuleJni_getValue(JNIEnv *env, jclass cls, jstring itemId) {
	int i = find(env, itemId, 0);
	return i < 0 ? 0 : items[i].value;
}

JNIEXPORT jstring JNICALL Java_com_jni_YuleJni_getPayCode(JNIEnv *env, jclass cls, jstring itemId, jint payCodeType) {
	int i = find(env, itemId, 0);
	return i < 0 || payCodeType != CHINA_MOBILE ? NULL : (*env)->NewStringUTF(env, items[i].payCode);
}

JNIEXPORT jstring JNICALL Java_com_jni_YuleJni_getItemId(JNIEnv *env, jclass cls, jstring payCode, jint payCodeType) {
	int i = find(env, payCode, 1);
	return i < 0 || payCodeType != CHINA_MOBILE ? NULL : (*env)->NewStringUTF(env, items[i].itemId);
}

JNIEXPORT jstring JNICALL Java_com_jni_YuleJni_getAppId(JNIEnv *env, jclass cls) {
	return (*env)->NewStringUTF(env, "300000000000");
}

JNIEXPORT jstring JNICALL Java_com_jni_YuleJni_getAppKey(JNIEnv *env, jclass cls) {
	return (*env)->NewStringUTF(env, "STANDINAPPKEY000");
}
