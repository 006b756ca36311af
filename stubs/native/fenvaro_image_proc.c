/*
 * Stand-in for the native GPU image library "fenvaro_image_proc" behind
 * com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge (a GL renderer this machine cannot run).
 * It keeps the bridge's JNI names and does the renderer's work plainly on the CPU:
 *
 *  - algorithms (createAlgorithm) hold named parameters (getParameter returns the algorithm's own
 *    handle; setParameterFloat / setParameterLong store values);
 *  - a processor (createGpuImageProc) holds its algorithms in order, its image output and its
 *    last input frame; an input frame (sendGpuImageProcImageFrame / sendGpuImageProcBitmap) is
 *    rendered through the algorithms and, when the processor may output, handed to the Java side
 *    as RGBA bytes through GpuImageProcNativeBridge.onImageAvailable(output, data, width, height);
 *  - a changed parameter (invalidateAlgorithm, setParameterLong) renders the last input of every
 *    processor holding that algorithm again;
 *  - each parameter does what its name says, as the shaders do: exposure, brightness, contrast,
 *    saturation, vibrance, highlights/shadows, hueAdjust (degrees), temperature (kelvin, 5000
 *    neutral), sharpness, intensity (clarity, or the LUT's strength for key 28 with lut_frame),
 *    grain_amount/grain_size.
 *  - GL contexts, textures and surfaces do not exist here: those calls hand out plain handles and
 *    do nothing else; no GL-prepared callback is made.
 *
 * Build: stubs/native/build.sh (gcc, the JDK's jni.h) gives libfenvaro_image_proc.so, found
 * through -Djava.library.path.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define MAX_ALGOS 64

typedef struct Param {
    char name[48];
    double value;
    struct Param *next;
} Param;

typedef struct Algo {
    int key;
    Param *params;
} Algo;

typedef struct Frame {
    int width;
    int height;
    uint8_t *rgba;
} Frame;

typedef struct Output {
    jobject ref;
} Output;

typedef struct Proc {
    Algo *algos[MAX_ALGOS];
    int count;
    Output *output;
    int canOutput;
    Frame *input;
    struct Proc *next;
} Proc;

static pthread_mutex_t lock;
static pthread_once_t lockOnce = PTHREAD_ONCE_INIT;
static Proc *procs = NULL;
static jclass bridgeClass = NULL;
static jlong nextPlainHandle = 1;

static void initLock(void) {
    pthread_mutexattr_t attr;
    pthread_mutexattr_init(&attr);
    pthread_mutexattr_settype(&attr, PTHREAD_MUTEX_RECURSIVE);
    pthread_mutex_init(&lock, &attr);
}

static void enter(JNIEnv *env, jclass cls) {
    pthread_once(&lockOnce, initLock);
    pthread_mutex_lock(&lock);
    if (bridgeClass == NULL && cls != NULL) {
        bridgeClass = (jclass) (*env)->NewGlobalRef(env, cls);
    }
}

static void leave(void) {
    pthread_mutex_unlock(&lock);
}

/* ---------- parameters ---------- */

static Param *findParam(Algo *algo, const char *name) {
    for (Param *p = algo->params; p != NULL; p = p->next) {
        if (strcmp(p->name, name) == 0) {
            return p;
        }
    }
    return NULL;
}

static int hasParam(Algo *algo, const char *name) {
    return findParam(algo, name) != NULL;
}

static double param(Algo *algo, const char *name, double fallback) {
    Param *p = findParam(algo, name);
    return p != NULL ? p->value : fallback;
}

static void putParam(JNIEnv *env, jlong handle, jstring jname, double value) {
    Algo *algo = (Algo *) (intptr_t) handle;
    if (algo == NULL || jname == NULL) {
        return;
    }
    const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
    Param *p = findParam(algo, name);
    if (p == NULL) {
        p = (Param *) calloc(1, sizeof(Param));
        strncpy(p->name, name, sizeof(p->name) - 1);
        p->next = algo->params;
        algo->params = p;
    }
    p->value = value;
    (*env)->ReleaseStringUTFChars(env, jname, name);
}

/* ---------- frames ---------- */

static Frame *newFrame(int width, int height) {
    Frame *frame = (Frame *) calloc(1, sizeof(Frame));
    frame->width = width;
    frame->height = height;
    frame->rgba = (uint8_t *) calloc((size_t) width * height * 4, 1);
    return frame;
}

static Frame *copyFrame(Frame *src) {
    Frame *frame = newFrame(src->width, src->height);
    memcpy(frame->rgba, src->rgba, (size_t) src->width * src->height * 4);
    return frame;
}

static void freeFrame(Frame *frame) {
    if (frame != NULL) {
        free(frame->rgba);
        free(frame);
    }
}

/* Reads a Bitmap's pixels through its Java methods (getWidth, getHeight, getPixels). */
static Frame *frameFromBitmap(JNIEnv *env, jobject bitmap) {
    if (bitmap == NULL) {
        return NULL;
    }
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID getWidth = (*env)->GetMethodID(env, cls, "getWidth", "()I");
    jmethodID getHeight = (*env)->GetMethodID(env, cls, "getHeight", "()I");
    jmethodID getPixels = (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V");
    int width = (*env)->CallIntMethod(env, bitmap, getWidth);
    int height = (*env)->CallIntMethod(env, bitmap, getHeight);
    if ((*env)->ExceptionCheck(env) || width <= 0 || height <= 0) {
        return NULL;
    }
    jintArray pixels = (*env)->NewIntArray(env, width * height);
    (*env)->CallVoidMethod(env, bitmap, getPixels, pixels, 0, width, 0, 0, width, height);
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    jint *argb = (*env)->GetIntArrayElements(env, pixels, NULL);
    Frame *frame = newFrame(width, height);
    for (int i = 0; i < width * height; i++) {
        uint32_t c = (uint32_t) argb[i];
        frame->rgba[i * 4] = (c >> 16) & 0xFF;
        frame->rgba[i * 4 + 1] = (c >> 8) & 0xFF;
        frame->rgba[i * 4 + 2] = c & 0xFF;
        frame->rgba[i * 4 + 3] = (c >> 24) & 0xFF;
    }
    (*env)->ReleaseIntArrayElements(env, pixels, argb, JNI_ABORT);
    (*env)->DeleteLocalRef(env, pixels);
    return frame;
}

/* Writes a frame back into a Bitmap of the same size (setPixels). */
static void frameToBitmap(JNIEnv *env, Frame *frame, jobject bitmap) {
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID setPixels = (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V");
    int n = frame->width * frame->height;
    jintArray pixels = (*env)->NewIntArray(env, n);
    jint *argb = (*env)->GetIntArrayElements(env, pixels, NULL);
    for (int i = 0; i < n; i++) {
        uint8_t *p = frame->rgba + i * 4;
        argb[i] = (jint) (((uint32_t) p[3] << 24) | ((uint32_t) p[0] << 16) | ((uint32_t) p[1] << 8) | p[2]);
    }
    (*env)->ReleaseIntArrayElements(env, pixels, argb, 0);
    (*env)->CallVoidMethod(env, bitmap, setPixels, pixels, 0, frame->width, 0, 0, frame->width, frame->height);
    (*env)->DeleteLocalRef(env, pixels);
}

/* ---------- rendering ---------- */

static float clamp01(float v) {
    return v < 0.0f ? 0.0f : (v > 1.0f ? 1.0f : v);
}

static float luminance(float r, float g, float b) {
    return 0.2125f * r + 0.7154f * g + 0.0721f * b;
}

/* Unsharp mask over a 3x3 box blur: amount > 0 sharpens, < 0 softens. */
static void unsharp(Frame *frame, float amount) {
    if (amount == 0.0f) {
        return;
    }
    int w = frame->width, h = frame->height;
    uint8_t *src = (uint8_t *) malloc((size_t) w * h * 4);
    memcpy(src, frame->rgba, (size_t) w * h * 4);
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            for (int c = 0; c < 3; c++) {
                int sum = 0, count = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    int yy = y + dy;
                    if (yy < 0 || yy >= h) continue;
                    for (int dx = -1; dx <= 1; dx++) {
                        int xx = x + dx;
                        if (xx < 0 || xx >= w) continue;
                        sum += src[(yy * w + xx) * 4 + c];
                        count++;
                    }
                }
                float v = src[(y * w + x) * 4 + c] / 255.0f;
                float blur = sum / (255.0f * count);
                frame->rgba[(y * w + x) * 4 + c] = (uint8_t) (clamp01(v + (v - blur) * amount) * 255.0f + 0.5f);
            }
        }
    }
    free(src);
}

/* The look-up image as ImageFilterFx reads it: a strip of square slices, blue picking the slice,
 * red the column and green the row. */
static void applyLut(Frame *frame, Frame *lut, float strength) {
    if (lut == NULL || strength <= 0.0f) {
        return;
    }
    int size = lut->height > 0 ? lut->height : 1;
    int slices = lut->width / size > 0 ? lut->width / size : 1;
    if (strength > 1.0f) strength = 1.0f;
    int n = frame->width * frame->height;
    for (int i = 0; i < n; i++) {
        uint8_t *p = frame->rgba + i * 4;
        int r = p[0] * (size - 1) / 255;
        int g = p[1] * (size - 1) / 255;
        int b = p[2] * (slices - 1) / 255;
        int lx = b * size + r;
        int ly = g;
        if (lx >= lut->width) lx = lut->width - 1;
        if (ly >= lut->height) ly = lut->height - 1;
        uint8_t *q = lut->rgba + ((size_t) ly * lut->width + lx) * 4;
        for (int c = 0; c < 3; c++) {
            p[c] = (uint8_t) (p[c] + (q[c] - p[c]) * strength + 0.5f);
        }
    }
}

static void applyAlgo(Algo *algo, Frame *frame) {
    int n = frame->width * frame->height;
    if (algo->key == 28) {
        Param *lut = findParam(algo, "lut_frame");
        if (lut != NULL && lut->value != 0.0) {
            applyLut(frame, (Frame *) (intptr_t) (jlong) lut->value, (float) param(algo, "intensity", 1.0));
        }
        return;
    }
    if (hasParam(algo, "sharpness")) {
        unsharp(frame, (float) param(algo, "sharpness", 0.0) * 2.0f);
    }
    if (algo->key == 15 && hasParam(algo, "intensity")) {
        unsharp(frame, (float) param(algo, "intensity", 0.0));
    }
    float exposure = (float) param(algo, "exposure", 0.0);
    float brightness = (float) param(algo, "brightness", 0.0);
    float contrast = (float) param(algo, "contrast", 1.0);
    float saturation = (float) param(algo, "saturation", 1.0);
    float vibrance = (float) param(algo, "vibrance", 0.0);
    float highlights = (float) param(algo, "highlights", 1.0);
    float shadows = (float) param(algo, "shadows", 0.0);
    float hue = (float) param(algo, "hueAdjust", 0.0);
    float kelvin = (float) param(algo, "temperature", 5000.0);
    float grain = (float) param(algo, "grain_amount", 0.0);
    float grainSize = (float) param(algo, "grain_size", 0.0);
    float temperature = kelvin < 5000.0f ? 0.0004f * (kelvin - 5000.0f) : 0.00006f * (kelvin - 5000.0f);
    float hueRad = hue * 3.14159265f / 180.0f;
    int grainCell = 1 + (int) (grainSize * 4.0f);
    int hasLight = hasParam(algo, "highlights") || hasParam(algo, "shadows");
    for (int i = 0; i < n; i++) {
        uint8_t *p = frame->rgba + i * 4;
        float r = p[0] / 255.0f, g = p[1] / 255.0f, b = p[2] / 255.0f;
        if (exposure != 0.0f) {
            float f = powf(2.0f, exposure);
            r *= f; g *= f; b *= f;
        }
        if (brightness != 0.0f) {
            r += brightness; g += brightness; b += brightness;
        }
        if (contrast != 1.0f) {
            r = (r - 0.5f) * contrast + 0.5f;
            g = (g - 0.5f) * contrast + 0.5f;
            b = (b - 0.5f) * contrast + 0.5f;
        }
        if (saturation != 1.0f) {
            float l = luminance(r, g, b);
            r = l + (r - l) * saturation;
            g = l + (g - l) * saturation;
            b = l + (b - l) * saturation;
        }
        if (vibrance != 0.0f) {
            float average = (r + g + b) / 3.0f;
            float mx = fmaxf(r, fmaxf(g, b));
            float amount = (mx - average) * (-vibrance * 3.0f);
            r += (mx - r) * amount;
            g += (mx - g) * amount;
            b += (mx - b) * amount;
        }
        if (hasLight && (highlights != 1.0f || shadows != 0.0f)) {
            float l = clamp01(luminance(r, g, b));
            float sh = clamp01((powf(l, 1.0f / (shadows + 1.0f)) - 0.76f * powf(l, 2.0f / (shadows + 1.0f))) - l);
            float hi = 1.0f - (powf(1.0f - l, 1.0f / (2.0f - highlights)) - 0.8f * powf(1.0f - l, 2.0f / (2.0f - highlights))) - l;
            if (hi > 0.0f) hi = 0.0f;
            if (hi < -1.0f) hi = -1.0f;
            float scale = l > 0.0001f ? (l + sh + hi) / l : 1.0f;
            r *= scale; g *= scale; b *= scale;
        }
        if (hue != 0.0f) {
            float y = 0.299f * r + 0.587f * g + 0.114f * b;
            float ii = 0.595716f * r - 0.274453f * g - 0.321263f * b;
            float q = 0.211456f * r - 0.522591f * g + 0.311135f * b;
            float chroma = sqrtf(ii * ii + q * q);
            float angle = atan2f(q, ii) + hueRad;
            ii = chroma * cosf(angle);
            q = chroma * sinf(angle);
            r = y + 0.9563f * ii + 0.6210f * q;
            g = y - 0.2721f * ii - 0.6474f * q;
            b = y - 1.1070f * ii + 1.7046f * q;
        }
        if (temperature != 0.0f) {
            float l = luminance(r, g, b);
            float wr = l < 0.5f ? 2.0f * l * 0.93f : 1.0f - 2.0f * (1.0f - l) * (1.0f - 0.93f);
            float wg = l < 0.5f ? 2.0f * l * 0.54f : 1.0f - 2.0f * (1.0f - l) * (1.0f - 0.54f);
            float wb = l < 0.5f ? 0.0f : 1.0f - 2.0f * (1.0f - l);
            r += (wr - r) * temperature;
            g += (wg - g) * temperature;
            b += (wb - b) * temperature;
        }
        if (grain > 0.0f) {
            int x = (i % frame->width) / grainCell;
            int y = (i / frame->width) / grainCell;
            uint32_t hsh = (uint32_t) (x * 73856093u) ^ (uint32_t) (y * 19349663u);
            hsh = (hsh ^ (hsh >> 13)) * 1274126177u;
            float noise = ((hsh & 0xFFFF) / 65535.0f - 0.5f) * grain * 0.5f;
            r += noise; g += noise; b += noise;
        }
        p[0] = (uint8_t) (clamp01(r) * 255.0f + 0.5f);
        p[1] = (uint8_t) (clamp01(g) * 255.0f + 0.5f);
        p[2] = (uint8_t) (clamp01(b) * 255.0f + 0.5f);
    }
}

static Frame *renderFrame(Proc *proc, Frame *input) {
    Frame *out = copyFrame(input);
    for (int i = 0; i < proc->count; i++) {
        applyAlgo(proc->algos[i], out);
    }
    return out;
}

/* Renders the processor's input and hands the result to its output, if it may output. */
static void renderAndOutput(JNIEnv *env, Proc *proc) {
    if (proc->input == NULL || !proc->canOutput || proc->output == NULL || bridgeClass == NULL) {
        return;
    }
    Frame *out = renderFrame(proc, proc->input);
    jsize size = (jsize) out->width * out->height * 4;
    jbyteArray data = (*env)->NewByteArray(env, size);
    (*env)->SetByteArrayRegion(env, data, 0, size, (const jbyte *) out->rgba);
    jmethodID onImageAvailable = (*env)->GetStaticMethodID(env, bridgeClass, "onImageAvailable",
            "(Lcom/fenvaro/media/matrix/proc/output/ImageDataOutput;[BII)V");
    if (onImageAvailable != NULL) {
        (*env)->CallStaticVoidMethod(env, bridgeClass, onImageAvailable, proc->output->ref, data, out->width, out->height);
    }
    (*env)->DeleteLocalRef(env, data);
    freeFrame(out);
}

static void renderHolders(JNIEnv *env, Algo *algo) {
    for (Proc *proc = procs; proc != NULL; proc = proc->next) {
        for (int i = 0; i < proc->count; i++) {
            if (proc->algos[i] == algo) {
                renderAndOutput(env, proc);
                break;
            }
        }
    }
}

static void setInput(Proc *proc, Frame *frame) {
    freeFrame(proc->input);
    proc->input = frame != NULL ? copyFrame(frame) : NULL;
}

/* ---------- JNI ---------- */

#define BRIDGE(ret, name) JNIEXPORT ret JNICALL Java_com_fenvaro_media_matrix_proc_GpuImageProcNativeBridge_##name

BRIDGE(jlong, createGpuImageProc)(JNIEnv *env, jclass cls, jlong glContext, jstring name, jobject proc) {
    enter(env, cls);
    Proc *p = (Proc *) calloc(1, sizeof(Proc));
    p->next = procs;
    procs = p;
    leave();
    return (jlong) (intptr_t) p;
}

BRIDGE(void, releaseGpuImageProc)(JNIEnv *env, jclass cls, jlong handle) {
    enter(env, cls);
    Proc *target = (Proc *) (intptr_t) handle;
    for (Proc **link = &procs; *link != NULL; link = &(*link)->next) {
        if (*link == target) {
            *link = target->next;
            freeFrame(target->input);
            free(target);
            break;
        }
    }
    leave();
}

BRIDGE(void, addAlgorithm)(JNIEnv *env, jclass cls, jlong procHandle, jlong algoHandle) {
    enter(env, cls);
    Proc *proc = (Proc *) (intptr_t) procHandle;
    if (proc != NULL && algoHandle != 0 && proc->count < MAX_ALGOS) {
        proc->algos[proc->count++] = (Algo *) (intptr_t) algoHandle;
        renderAndOutput(env, proc);
    }
    leave();
}

BRIDGE(void, removeAlgorithm)(JNIEnv *env, jclass cls, jlong procHandle, jlong algoHandle) {
    enter(env, cls);
    Proc *proc = (Proc *) (intptr_t) procHandle;
    if (proc != NULL) {
        int j = 0;
        for (int i = 0; i < proc->count; i++) {
            if (proc->algos[i] != (Algo *) (intptr_t) algoHandle) {
                proc->algos[j++] = proc->algos[i];
            }
        }
        proc->count = j;
        renderAndOutput(env, proc);
    }
    leave();
}

BRIDGE(jlong, createAlgorithm)(JNIEnv *env, jclass cls, jlong key, jobject algorithm) {
    enter(env, cls);
    Algo *algo = (Algo *) calloc(1, sizeof(Algo));
    algo->key = (int) key;
    leave();
    return (jlong) (intptr_t) algo;
}

BRIDGE(jlong, getParameter)(JNIEnv *env, jclass cls, jlong algoHandle) {
    return algoHandle;
}

BRIDGE(void, invalidateAlgorithm)(JNIEnv *env, jclass cls, jlong algoHandle) {
    enter(env, cls);
    renderHolders(env, (Algo *) (intptr_t) algoHandle);
    leave();
}

BRIDGE(void, setParameterFloat)(JNIEnv *env, jclass cls, jlong handle, jstring name, jfloat value) {
    enter(env, cls);
    putParam(env, handle, name, value);
    leave();
}

BRIDGE(void, setParameterInt)(JNIEnv *env, jclass cls, jlong handle, jstring name, jint value) {
    enter(env, cls);
    putParam(env, handle, name, value);
    leave();
}

BRIDGE(void, setParameterBoolean)(JNIEnv *env, jclass cls, jlong handle, jstring name, jboolean value) {
    enter(env, cls);
    putParam(env, handle, name, value ? 1.0 : 0.0);
    leave();
}

/* A long parameter is a handle (lut_frame): the algorithm's processors render again with it. */
BRIDGE(void, setParameterLong)(JNIEnv *env, jclass cls, jlong handle, jstring name, jlong value) {
    enter(env, cls);
    putParam(env, handle, name, (double) value);
    renderHolders(env, (Algo *) (intptr_t) handle);
    leave();
}

BRIDGE(void, setParameterBitmap)(JNIEnv *env, jclass cls, jlong handle, jstring name, jobject value) {
    enter(env, cls);
    Frame *frame = frameFromBitmap(env, value);
    putParam(env, handle, name, (double) (intptr_t) frame);
    leave();
}

BRIDGE(void, setParameterByteArray)(JNIEnv *env, jclass cls, jlong handle, jstring name, jbyteArray value) {
}

BRIDGE(jlong, createImageDataOutput)(JNIEnv *env, jclass cls, jobject output) {
    enter(env, cls);
    Output *out = (Output *) calloc(1, sizeof(Output));
    out->ref = (*env)->NewGlobalRef(env, output);
    leave();
    return (jlong) (intptr_t) out;
}

BRIDGE(void, setGpuImageProcDataOutput)(JNIEnv *env, jclass cls, jlong procHandle, jlong outputHandle) {
    enter(env, cls);
    Proc *proc = (Proc *) (intptr_t) procHandle;
    if (proc != NULL) {
        proc->output = (Output *) (intptr_t) outputHandle;
    }
    leave();
}

BRIDGE(void, setGpuImageProcIsCanOutput)(JNIEnv *env, jclass cls, jlong procHandle, jboolean canOutput) {
    enter(env, cls);
    Proc *proc = (Proc *) (intptr_t) procHandle;
    if (proc != NULL) {
        proc->canOutput = canOutput;
    }
    leave();
}

BRIDGE(void, setGpuImageProcIsStreamMode)(JNIEnv *env, jclass cls, jlong procHandle, jboolean streamMode) {
}

BRIDGE(jlong, createImageFrameFromBitmap)(JNIEnv *env, jclass cls, jobject bitmap) {
    enter(env, cls);
    Frame *frame = frameFromBitmap(env, bitmap);
    leave();
    return (jlong) (intptr_t) frame;
}

/* Encoded images are not decoded here: no frame. */
BRIDGE(jlong, createImageFrameFromBlob)(JNIEnv *env, jclass cls, jbyteArray blob) {
    return 0;
}

BRIDGE(jint, getImageFrameWidth)(JNIEnv *env, jclass cls, jlong handle) {
    Frame *frame = (Frame *) (intptr_t) handle;
    return frame != NULL ? frame->width : 0;
}

BRIDGE(jint, getImageFrameHeight)(JNIEnv *env, jclass cls, jlong handle) {
    Frame *frame = (Frame *) (intptr_t) handle;
    return frame != NULL ? frame->height : 0;
}

BRIDGE(void, releaseImageFrame)(JNIEnv *env, jclass cls, jlong handle) {
    enter(env, cls);
    freeFrame((Frame *) (intptr_t) handle);
    leave();
}

BRIDGE(void, sendGpuImageProcImageFrame)(JNIEnv *env, jclass cls, jlong procHandle, jlong frameHandle) {
    enter(env, cls);
    Proc *proc = (Proc *) (intptr_t) procHandle;
    if (proc != NULL) {
        setInput(proc, (Frame *) (intptr_t) frameHandle);
        renderAndOutput(env, proc);
    }
    leave();
}

BRIDGE(void, sendGpuImageProcBitmap)(JNIEnv *env, jclass cls, jlong procHandle, jobject bitmap) {
    enter(env, cls);
    Proc *proc = (Proc *) (intptr_t) procHandle;
    Frame *frame = frameFromBitmap(env, bitmap);
    if (proc != NULL && frame != NULL) {
        setInput(proc, frame);
        renderAndOutput(env, proc);
    }
    freeFrame(frame);
    leave();
}

/* RGBA bytes (any other format is taken as RGBA too). */
BRIDGE(void, sendGpuImageProcByteArray)(JNIEnv *env, jclass cls, jlong procHandle, jbyteArray data, jint width, jint height, jint format) {
    enter(env, cls);
    Proc *proc = (Proc *) (intptr_t) procHandle;
    if (proc != NULL && data != NULL && width > 0 && height > 0
            && (*env)->GetArrayLength(env, data) >= width * height * 4) {
        Frame *frame = newFrame(width, height);
        (*env)->GetByteArrayRegion(env, data, 0, width * height * 4, (jbyte *) frame->rgba);
        setInput(proc, frame);
        freeFrame(frame);
        renderAndOutput(env, proc);
    }
    leave();
}

/* Renders the bitmap through the processor in place. */
BRIDGE(jboolean, applyGpuImageProcBitmap)(JNIEnv *env, jclass cls, jlong procHandle, jobject bitmap) {
    enter(env, cls);
    Proc *proc = (Proc *) (intptr_t) procHandle;
    Frame *frame = frameFromBitmap(env, bitmap);
    jboolean ok = JNI_FALSE;
    if (proc != NULL && frame != NULL) {
        Frame *out = renderFrame(proc, frame);
        frameToBitmap(env, out, bitmap);
        freeFrame(out);
        ok = JNI_TRUE;
    }
    freeFrame(frame);
    leave();
    return ok;
}

/* No JPEG encoder here. */
BRIDGE(jbyteArray, rgbaEncodeTojpeg)(JNIEnv *env, jclass cls, jbyteArray rgba, jint width, jint height) {
    return NULL;
}

/* ---------- GL-only parts: plain handles, no work ---------- */

static jlong plainHandle(void) {
    pthread_once(&lockOnce, initLock);
    pthread_mutex_lock(&lock);
    jlong handle = nextPlainHandle++;
    pthread_mutex_unlock(&lock);
    return handle;
}

BRIDGE(jlong, createCACOTextureBuffer)(JNIEnv *env, jclass cls, jlong glContext, jstring name) { return plainHandle(); }
BRIDGE(void, releaseCACOTextureBuffer)(JNIEnv *env, jclass cls, jlong handle) {}
BRIDGE(void, sendCACOTextureBufferFrame)(JNIEnv *env, jclass cls, jlong handle, jlong frame) {}
BRIDGE(void, setCACOTextureBufferDataOutput)(JNIEnv *env, jclass cls, jlong handle, jlong output) {}
BRIDGE(jlong, createTextureDataOutput)(JNIEnv *env, jclass cls, jobject output) { return plainHandle(); }
BRIDGE(jlong, createExternalTextureConverter)(JNIEnv *env, jclass cls, jobject ref, jlong glContext, jstring name) { return plainHandle(); }
BRIDGE(void, closeExternalTextureConverter)(JNIEnv *env, jclass cls, jlong handle) {}
BRIDGE(jlong, getExternalTextureConverterGlContext)(JNIEnv *env, jclass cls, jlong handle) { return 0; }
BRIDGE(void, setExternalTextureConverterDestSize)(JNIEnv *env, jclass cls, jlong handle, jint w, jint h) {}
BRIDGE(void, setExternalTextureConverterFlipY)(JNIEnv *env, jclass cls, jlong handle, jboolean flip) {}
BRIDGE(void, setExternalTextureConverterMaxNumBuffers)(JNIEnv *env, jclass cls, jlong handle, jint n) {}
BRIDGE(void, setExternalTextureConverterNumBuffers)(JNIEnv *env, jclass cls, jlong handle, jint n) {}
BRIDGE(void, setExternalTextureConverterRotation)(JNIEnv *env, jclass cls, jlong handle, jint rotation) {}
BRIDGE(jlong, createTextureToSurfaceConverter)(JNIEnv *env, jclass cls, jlong glContext, jstring name) { return plainHandle(); }
BRIDGE(void, closeTextureToSurfaceConverter)(JNIEnv *env, jclass cls, jlong handle) {}
BRIDGE(jlong, getTextureToSurfaceConverterGlContext)(JNIEnv *env, jclass cls, jlong handle) { return 0; }
BRIDGE(void, drawTextureToSurfaceConverterFrame)(JNIEnv *env, jclass cls, jlong handle, jint texture, jint w, jint h) {}
BRIDGE(void, sendTextureToSurfaceConverterFrame)(JNIEnv *env, jclass cls, jlong handle, jlong frame) {}
BRIDGE(void, setTextureToSurfaceConverterDestSize)(JNIEnv *env, jclass cls, jlong handle, jint w, jint h) {}
BRIDGE(void, setTextureToSurfaceConverterFlipY)(JNIEnv *env, jclass cls, jlong handle, jboolean flip) {}
BRIDGE(void, setTextureToSurfaceConverterSurface)(JNIEnv *env, jclass cls, jlong handle, jobject surface, jint id, jboolean enable) {}
BRIDGE(jboolean, removeTextureToSurfaceConverterSurface)(JNIEnv *env, jclass cls, jlong handle, jint id) { return JNI_FALSE; }
BRIDGE(jlong, createTextureFrameWrapper)(JNIEnv *env, jclass cls, jobject ref, jint texture, jint w, jint h) { return plainHandle(); }
BRIDGE(void, releaseTextureFrameWrapper)(JNIEnv *env, jclass cls, jlong handle) {}
BRIDGE(void, releaseTextureFrame)(JNIEnv *env, jclass cls, jlong handle) {}
BRIDGE(void, onTextureFrameAvailable)(JNIEnv *env, jclass cls, jlong handle) {}
BRIDGE(void, setTextureFrameLandmarks)(JNIEnv *env, jclass cls, jlong handle, jfloatArray landmarks) {}
BRIDGE(void, updateTransformMatrix)(JNIEnv *env, jclass cls, jlong handle, jfloatArray matrix) {}
BRIDGE(jlong, getGpuImageProcGlContext)(JNIEnv *env, jclass cls, jlong handle) { return 0; }
BRIDGE(void, sendGpuImageProcFrame)(JNIEnv *env, jclass cls, jlong procHandle, jlong frameHandle) {}
