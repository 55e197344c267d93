/*
 * Singleton c_2 implementation whose static block hands one b_2, built from 1 and e.DEFAULT, to
 * c1_2.f, and whose a method expects a ResponseFrameB and a d_2.
 */
package app.dispatch;

import androidx.appcompat.widget.c1_2;
import java.util.HashMap;
import lb.c_2;
import lb.d_2;

public final class TypeOneAltHandler implements c_2 {

    public static final TypeOneAltHandler INSTANCE = new TypeOneAltHandler();

    static {
        b_2 field1 = new b_2(1, e.DEFAULT);
        HashMap map1 = new HashMap<>();
        c1_2.f(field1, map1, field1, map1);
    }

    @Override
    public final void a(Object o, Object o1) {
        ResponseFrameB frame = (ResponseFrameB) o;
        d_2 sink = (d_2) o1;
        throw null;
    }
}
