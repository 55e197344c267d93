/*
 * Singleton c_2 implementation; its static block passes b_2 values built from 1 to 3 with
 * e.DEFAULT to c1_2.f, and a expects a RequestFrameA and a d_2.
 */
package app.dispatch;

import androidx.appcompat.widget.c1_2;
import java.util.HashMap;
import lb.c_2;
import lb.d_2;

public final class TypeOneHandler implements c_2 {

    public static final TypeOneHandler INSTANCE = new TypeOneHandler();

    static {
        // INSTANCE already exists here, since static initializers run in textual order.
        b_2 field1 = new b_2(1, e.DEFAULT);
        HashMap map1 = new HashMap<>();
        c1_2.f(field1, map1, field1, map1);
        b_2 field2 = new b_2(2, e.DEFAULT);
        HashMap map2 = new HashMap<>();
        c1_2.f(field2, map2, field2, map2);
        b_2 field3 = new b_2(3, e.DEFAULT);
        HashMap map3 = new HashMap<>();
        c1_2.f(field3, map3, field3, map3);
    }

    @Override
    public final void a(Object o, Object o1) {
        RequestFrameA oldFrame = (RequestFrameA) o;
        d_2 sink = (d_2) o1;
        throw null;
    }
}
