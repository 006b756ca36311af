/*
 * Wraps one untyped object and casts it to whatever each method needs: an m_2 stream for the write
 * methods, a FeedbackModel for apply, a TypefaceApplier for the typeface callback, and a built
 * KeyMaterial when made by fromKeyData. The held type decides which methods may be called, since
 * any other method fails with a ClassCastException.
 */
package app.state2;

import android.graphics.Typeface;

import androidx.lifecycle.g0_2;

import com.google.crypto.tink.shaded.protobuf.d0_2;
import com.google.crypto.tink.shaded.protobuf.f1_2;
import com.google.crypto.tink.shaded.protobuf.m_2;
import com.google.crypto.tink.shaded.protobuf.w_2;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;

import enums.EnumOrdinals;
import font.TypefaceListener;
import functions.Mapper;
import keys.KeyMaterial;
import keys.PrefixType;
import net.fenvaro.android.xmlparser.feedback.FeedbackGatherTask;
import net.fenvaro.android.xmlparser.feedback.FeedbackLoader;
import net.fenvaro.android.xmlparser.feedback.FeedbackModel;
import util.Pair;
import work.DispatchCallable;

public final class ProtoFieldWriter implements Mapper, TypefaceListener {
    public final Object writer;

    public ProtoFieldWriter(Object writer) {
        this.writer = writer;
    }

    /**
     * Builds a KeyMaterial from the type URL, the whole data array (offset 0, length data.length)
     * and an output prefix type, calling bd.c() before each setter.
     */
    public static ProtoFieldWriter fromKeyData(String type, byte[] data) {
        w_2 bd = KeyMaterial.newBuilder();
        bd.c();
        KeyMaterial.setTypeUrl((KeyMaterial) bd.s, type);
        com.google.crypto.tink.shaded.protobuf.j_2 value = com.google.crypto.tink.shaded.protobuf.k_2.i(data, 0, data.length);
        bd.c();
        KeyMaterial.setValue((KeyMaterial) bd.s, value);
        PrefixType prefixType;
        // EnumOrdinals.ordinal(1) picks the prefix: 0 gives TINK, 1 LEGACY, 2 RAW, 3 CRUNCHY, and
        // any other result throws before anything is built.
        switch (EnumOrdinals.ordinal(1)) {
            case 0:
                prefixType = PrefixType.TINK;
                break;
            case 1:
                prefixType = PrefixType.LEGACY;
                break;
            case 2:
                prefixType = PrefixType.RAW;
                break;
            case 3:
                prefixType = PrefixType.CRUNCHY;
                break;
            default:
                throw new IllegalArgumentException("Unknown output prefix type");
        }
        bd.c();
        KeyMaterial.setOutputPrefixType((KeyMaterial) bd.s, prefixType);
        return new ProtoFieldWriter((KeyMaterial) bd.a());
    }

    /**
     * Expects a Pair of a string list and an extra string. Submits one DispatchCallable per item
     * to a completion service over the parallel executor, schedules a FeedbackGatherTask with that
     * service on the collect executor, and returns the fresh g0_2 without waiting. An empty list
     * submits nothing but still schedules the task.
     */
    @Override
    public Object apply(Object o) {
        Pair ret = (Pair) o;
        FeedbackLoader loader = ((FeedbackModel) writer).loader;
        List items = (List) ret.first;
        String extra = (String) ret.second;
        g0_2 result = new g0_2();
        // Clears the loader's cancelled flag under its lock before any callable is submitted.
        synchronized (loader) {
            if (loader.cancelled.get()) {
                loader.cancelled.set(false);
            }
        }
        ExecutorCompletionService service = new ExecutorCompletionService<>((ExecutorService) loader.executors.parallelExecutor);
        for (String item : (List<String>) items) {
            service.submit(new DispatchCallable(2, loader, item));
        }
        ((ExecutorService) loader.executors.collectExecutor).execute(new FeedbackGatherTask(loader, items, service, result, extra));
        return result;
    }

    /**
     * The boolean goes out as one byte, 1 or 0, after w0 with 0, the same pairing writeInt32 and
     * writeEnum use.
     */
    public void writeBool(int fieldNumber, boolean value) {
        var oos = (m_2) writer;
        oos.w0(fieldNumber, 0);
        oos.n0((byte) (value ? 1 : 0));
    }

    @Override
    public void onTypefaceLoaded(Typeface font) {
        var improver = (TypefaceApplier) writer;
        if (improver.applyTypeface(font)) {
            improver.recalculate(false);
        }
    }

    public void writeBytes(int fieldNumber, com.google.crypto.tink.shaded.protobuf.k_2 value) {
        var m = (m_2) writer;
        m.w0(fieldNumber, 2);
        m.p0(value);
    }

    /**
     * Raw bits keep NaN payloads as they are instead of folding them into one canonical NaN. The
     * 64-bit writers take the value before the field number, unlike the 32-bit ones.
     */
    public void writeDouble(int fieldNumber, double value) {
        ((m_2) writer).s0(Double.doubleToRawLongBits(value), fieldNumber);
    }

    public void writeEnum(int fieldNumber, int value) {
        ((m_2) writer).w0(fieldNumber, 0);
        ((m_2) writer).u0(value);
    }

    public void writeFixed32(int fieldNumber, int value) {
        ((m_2) writer).q0(fieldNumber, value);
    }

    public void writeFixed64(long value, int fieldNumber) {
        ((m_2) writer).s0(value, fieldNumber);
    }

    public void writeFloat(int fieldNumber, float value) {
        ((m_2) writer).q0(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * Unlike writeMessage, nothing goes between the opening w0 call and the body; the body sits
     * between w0 calls with 3 and 4 on the same field number.
     */
    public void writeGroup(int fieldNumber, f1_2 schema, Object value) {
        var flow = (m_2) writer;
        var payload = (com.google.crypto.tink.shaded.protobuf.b_2) value;
        ((m_2) writer).w0(fieldNumber, 3);
        schema.a(payload, flow.a);
        ((m_2) writer).w0(fieldNumber, 4);
    }

    public void writeInt32(int fieldNumber, int value) {
        var flow = (m_2) writer;
        flow.w0(fieldNumber, 0);
        flow.u0(value);
    }

    public void writeInt64(long value, int fieldNumber) {
        ((m_2) writer).y0(value, fieldNumber);
    }

    /**
     * Order is w0 with 2, then the value of b.b(schema), then the body through schema.a into m.a.
     */
    public void writeMessage(int fieldNumber, f1_2 schema, Object value) {
        var m = (m_2) writer;
        var b = (com.google.crypto.tink.shaded.protobuf.b_2) value;
        m.w0(fieldNumber, 2);
        m.x0(b.b(schema));
        schema.a(b, m.a);
    }

    public void writeSFixed32(int fieldNumber, int value) {
        ((m_2) writer).q0(fieldNumber, value);
    }

    public void writeSFixed64(long value, int fieldNumber) {
        ((m_2) writer).s0(value, fieldNumber);
    }

    /**
     * For example -1 becomes -1 ^ -2 = 1, 1 becomes 2 and -2 becomes 3, then goes out through x0
     * rather than u0.
     */
    public void writeSInt32(int fieldNumber, int value) {
        ((m_2) writer).w0(fieldNumber, 0);
        // zigzag encoding keeps small negative numbers short
        ((m_2) writer).x0((value >> 31) ^ (value << 1));
    }

    /**
     * The shift by 63 gives all ones for negatives and zero otherwise, so -3 maps to 5 and 3 to 6.
     */
    public void writeSInt64(long value, int fieldNumber) {
        // zigzag encoding keeps small negative numbers short
        ((m_2) writer).y0((value >> 63) ^ (value << 1), fieldNumber);
    }

    public void writeUInt32(int fieldNumber, int value) {
        ((m_2) writer).w0(fieldNumber, 0);
        ((m_2) writer).x0(value);
    }

    public void writeUInt64(long value, int fieldNumber) {
        ((m_2) writer).y0(value, fieldNumber);
    }

    public ProtoFieldWriter(m_2 output) {
        Charset charset = d0_2.a;
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.writer = output;
        // the stream writes nested messages back through this writer
        output.a = this;
    }
}
