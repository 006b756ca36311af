/*
 * A one-argument function whose behaviour is fixed by the kind passed to its constructor. g casts
 * its argument to the type that kind expects and returns a value taken from it, a new object, or
 * null. Kinds 0, 7 and 8 have shared instances in t, u and v.
 */
package androidx.lifecycle;

public final class x0_2 extends ae.h_2 implements zd.l_2 {
    public static final x0_2 t = new x0_2(0);
    public static final x0_2 u = new x0_2(7);
    public static final x0_2 v = new x0_2(8);
    public final int s;

    public x0_2(final int kind) {
        super(1);
        this.s = kind;
    }

    @Override
    public final Object g(final Object object) {
        je.r_2 asCoroutineScope = null;
        switch (this.s) {
            // Any kind without its own case, including anything outside 0 to 8, lands here and
            // returns null.
            default: {
                final Throwable it = (Throwable) object;
                return null;
            }
            // Kinds 8 and 7 filter an element: they return it cast when it is a je.l0_2 (kind 8)
            // or a je.r_2 (kind 7), and null otherwise.
            case 8: {
                final td.f_2 element = (td.f_2) object;
                if (element instanceof je.l0_2) {
                    return (je.l0_2) element;
                }
                return asCoroutineScope;
            }
            case 7: {
                final td.f_2 element = (td.f_2) object;
                if (element instanceof je.r_2) {
                    asCoroutineScope = (je.r_2) element;
                    return asCoroutineScope;
                }
                return asCoroutineScope;
            }
            case 6: {
                final n1.i_2 statement = (n1.i_2) object;
                uc.o_2.f(statement, "obj");
                return statement.k();
            }
            case 5: {
                final n1.i_2 statement2 = (n1.i_2) object;
                uc.o_2.f(statement2, "obj");
                return statement2.F();
            }
            // Kind 4 ignores its database argument and always returns null.
            case 4: {
                final n1.b_2 database = (n1.b_2) object;
                uc.o_2.f(database, "it");
                return null;
            }
            case 3: {
                final n1.b_2 database = (n1.b_2) object;
                uc.o_2.f(database, "obj");
                return database.b();
            }
            case 2: {
                final n1.b_2 db = (n1.b_2) object;
                uc.o_2.f(db, "db");
                return db.s();
            }
            case 1: {
                final n1.b_2 database = (n1.b_2) object;
                uc.o_2.f(database, "obj");
                return database.f();
            }
            // Kind 0 ignores the extras and builds a fresh a1_2 on every call.
            case 0: {
                final b1.b_2 extras = (b1.b_2) object;
                uc.o_2.f(extras, "$this$initializer");
                return new a1_2();
            }
        }
    }
}
