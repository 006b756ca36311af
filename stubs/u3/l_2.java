package u3;

/**
 * Stand-in for the Mobile Ads SDK's VideoOptions and its builder, which the app's build merged
 * under one name: {@code l_2(int)} is a builder, {@code a} its start-muted flag, {@code l_2(builder)}
 * the built options.
 */
public final class l_2 {
    public boolean a;

    public l_2(int unused) {
    }

    public l_2(l_2 builder) {
        this.a = builder.a;
    }
}
