package com.google.android.gms.internal.ads;

/** Stand-in for Tink's AesCtrHmacAeadKey proto (as the app's build names it). Ads are not rebuilt. */
public class m31 {
    public int version;
    public final Part aes = new Part();
    public final Part hmac = new Part();

    /** Parses the serialized key; the stand-in holds no Tink parser and rejects every input. */
    public static m31 z(Object value, b71 registry) throws v71 {
        throw new v71("Tink keys are not parsed here");
    }

    public int w() {
        return version;
    }

    public Part A() {
        return aes;
    }

    public Part B() {
        return hmac;
    }

    /** One half of the key: its bytes and, for HMAC, its parameters. */
    public static class Part {
        public final Bytes bytes = new Bytes();
        public final Params params = new Params();

        public Bytes C() {
            return bytes;
        }

        public Params B() {
            return params;
        }
    }

    public static class Bytes {
        public byte[] value = new byte[0];

        public int m() {
            return value.length;
        }

        public byte[] f() {
            return value;
        }
    }

    /** HMAC parameters: tag size and hash type number. */
    public static class Params {
        public int tagSize;
        public int hash;

        public int w() {
            return tagSize;
        }

        public int B() {
            return hash;
        }
    }
}
