/*
 * GameIni: reads one deal from a level asset. The asset lies at [offset, offset + size) in the
 * file that apkPath names, and holds 32-byte records: the deal's words in capitals, separated by
 * single spaces and padded with NUL bytes. index counts records from 1. A record that the asset
 * does not hold gives an empty deal.
 */
#include <jni.h>
#include <stdio.h>

#define RECORD 32

static jstring readDeal(JNIEnv *env, jstring apkPath, jlong offset, jlong size, jint index) {
	char record[RECORD + 1] = { 0 };
	const char *path = (*env)->GetStringUTFChars(env, apkPath, NULL);
	FILE *file = fopen(path, "rb");
	(*env)->ReleaseStringUTFChars(env, apkPath, path);
	if (file != NULL) {
		if (index >= 1 && (jlong) index * RECORD <= size
				&& fseek(file, (long) (offset + (jlong) (index - 1) * RECORD), SEEK_SET) == 0) {
			fread(record, 1, RECORD, file);
		}
		fclose(file);
	}
	return (*env)->NewStringUTF(env, record);
}

JNIEXPORT jstring JNICALL Java_com_qualatia_wordsolitaire_scene_OptionsScene_GameIni(
		JNIEnv *env, jobject self, jstring apkPath, jlong offset, jlong size, jint index) {
	return readDeal(env, apkPath, offset, size, index);
}

JNIEXPORT jstring JNICALL Java_com_qualatia_wordsolitaire_scene_CongratulationScene_GameIni(
		JNIEnv *env, jobject self, jstring apkPath, jlong offset, jlong size, jint index) {
	return readDeal(env, apkPath, offset, size, index);
}
