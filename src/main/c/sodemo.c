/* sodemo: the project's JNI library for com.lanrenix.sodemo.jni.NativeKeyProvider.
 * signJwt(payloadJson) returns a compact HS256 JWT of the payload, signed with the key from the
 * system property renren.jwt.key, else the environment variable RENREN_JWT_KEY (the setting the
 * backend stand-in shares); with no key it returns "". SHA-256, HMAC-SHA256 and base64url are
 * written here so the library needs nothing beyond libc and the JDK's headers. */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

static const uint32_t K[64] = {
    0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
    0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
    0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
    0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
    0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
    0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
    0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
    0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2};

typedef struct { uint32_t h[8]; uint8_t buf[64]; uint64_t len; } Sha;

#define ROR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

static void sha_block(Sha *s, const uint8_t *p) {
    uint32_t w[64], v[8], i, t1, t2;
    for (i = 0; i < 16; i++) w[i] = (uint32_t)p[4*i] << 24 | p[4*i+1] << 16 | p[4*i+2] << 8 | p[4*i+3];
    for (i = 16; i < 64; i++)
        w[i] = w[i-16] + (ROR(w[i-15], 7) ^ ROR(w[i-15], 18) ^ (w[i-15] >> 3)) + w[i-7]
             + (ROR(w[i-2], 17) ^ ROR(w[i-2], 19) ^ (w[i-2] >> 10));
    memcpy(v, s->h, sizeof v);
    for (i = 0; i < 64; i++) {
        t1 = v[7] + (ROR(v[4], 6) ^ ROR(v[4], 11) ^ ROR(v[4], 25)) + ((v[4] & v[5]) ^ (~v[4] & v[6])) + K[i] + w[i];
        t2 = (ROR(v[0], 2) ^ ROR(v[0], 13) ^ ROR(v[0], 22)) + ((v[0] & v[1]) ^ (v[0] & v[2]) ^ (v[1] & v[2]));
        memmove(v + 1, v, 7 * sizeof *v);
        v[4] += t1;
        v[0] = t1 + t2;
    }
    for (i = 0; i < 8; i++) s->h[i] += v[i];
}

static void sha_init(Sha *s) {
    static const uint32_t h0[8] = {0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a,
                                   0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19};
    memcpy(s->h, h0, sizeof h0);
    s->len = 0;
}

static void sha_update(Sha *s, const uint8_t *p, size_t n) {
    while (n--) {
        s->buf[s->len++ % 64] = *p++;
        if (s->len % 64 == 0) sha_block(s, s->buf);
    }
}

static void sha_final(Sha *s, uint8_t out[32]) {
    uint64_t bits = s->len * 8;
    uint8_t pad = 0x80, len[8];
    int i;
    sha_update(s, &pad, 1);
    pad = 0;
    while (s->len % 64 != 56) sha_update(s, &pad, 1);
    for (i = 0; i < 8; i++) len[i] = (uint8_t)(bits >> (56 - 8 * i));
    sha_update(s, len, 8);
    for (i = 0; i < 32; i++) out[i] = (uint8_t)(s->h[i / 4] >> (24 - 8 * (i % 4)));
}

static void hmac_sha256(const uint8_t *key, size_t klen, const uint8_t *msg, size_t mlen, uint8_t out[32]) {
    uint8_t k[64] = {0}, pad[64];
    Sha s;
    int i;
    if (klen > 64) { sha_init(&s); sha_update(&s, key, klen); sha_final(&s, k); }
    else memcpy(k, key, klen);
    for (i = 0; i < 64; i++) pad[i] = k[i] ^ 0x36;
    sha_init(&s); sha_update(&s, pad, 64); sha_update(&s, msg, mlen); sha_final(&s, out);
    for (i = 0; i < 64; i++) pad[i] = k[i] ^ 0x5c;
    sha_init(&s); sha_update(&s, pad, 64); sha_update(&s, out, 32); sha_final(&s, out);
}

/* base64url without padding; writes 4*ceil(n/3) bytes at most, returns the length written */
static size_t b64url(const uint8_t *p, size_t n, char *out) {
    static const char A[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    size_t i, o = 0;
    for (i = 0; i < n; i += 3) {
        uint32_t v = (uint32_t)p[i] << 16 | (i + 1 < n ? p[i+1] << 8 : 0) | (i + 2 < n ? p[i+2] : 0);
        out[o++] = A[v >> 18 & 63];
        out[o++] = A[v >> 12 & 63];
        if (i + 1 < n) out[o++] = A[v >> 6 & 63];
        if (i + 2 < n) out[o++] = A[v & 63];
    }
    return o;
}

/* The UTF-8 bytes of a Java string (JNI's own UTF is modified UTF-8), or NULL. */
static jbyteArray utf8(JNIEnv *env, jstring str) {
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID m = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    return (jbyteArray)(*env)->CallObjectMethod(env, str, m, (*env)->NewStringUTF(env, "UTF-8"));
}

/* The key setting: system property renren.jwt.key, else environment RENREN_JWT_KEY. */
static jstring key_setting(JNIEnv *env) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (jstring)(*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "renren.jwt.key"));
    const char *e;
    if (key != NULL && (*env)->GetStringLength(env, key) > 0) return key;
    e = getenv("RENREN_JWT_KEY");
    return e != NULL && *e ? (*env)->NewStringUTF(env, e) : NULL;
}

JNIEXPORT jstring JNICALL
Java_com_lanrenix_sodemo_jni_NativeKeyProvider_signJwt(JNIEnv *env, jclass cls, jstring payloadJson) {
    static const char header[] = "{\"alg\":\"HS256\",\"typ\":\"JWT\"}";
    jstring keyStr = key_setting(env);
    jbyteArray key, payload;
    jsize klen, plen;
    jbyte *k, *p;
    char *jwt;
    size_t n;
    uint8_t mac[32];
    jstring result;
    if ((*env)->ExceptionCheck(env)) return NULL;
    if (keyStr == NULL) return (*env)->NewStringUTF(env, "");
    key = utf8(env, keyStr);
    payload = utf8(env, payloadJson);
    if (key == NULL || payload == NULL) return NULL;
    klen = (*env)->GetArrayLength(env, key);
    plen = (*env)->GetArrayLength(env, payload);
    jwt = malloc(4 * (sizeof header + (size_t)plen + 32) / 3 + 8);
    if (jwt == NULL) return NULL;
    k = (*env)->GetByteArrayElements(env, key, NULL);
    p = (*env)->GetByteArrayElements(env, payload, NULL);
    n = b64url((const uint8_t *)header, sizeof header - 1, jwt);
    jwt[n++] = '.';
    n += b64url((const uint8_t *)p, (size_t)plen, jwt + n);
    hmac_sha256((const uint8_t *)k, (size_t)klen, (const uint8_t *)jwt, n, mac);
    jwt[n++] = '.';
    n += b64url(mac, 32, jwt + n);
    jwt[n] = '\0';
    (*env)->ReleaseByteArrayElements(env, key, k, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, payload, p, JNI_ABORT);
    result = (*env)->NewStringUTF(env, jwt);
    free(jwt);
    return result;
}
