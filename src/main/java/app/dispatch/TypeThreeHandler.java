/*
 * Singleton c_2 implementation whose static block passes six b_2 values, built from 1 to 6 with
 * e.DEFAULT, to c1_2.f one at a time; its a method takes a RequestFrameC and a d_2.
 */
package app.dispatch;

import androidx.appcompat.widget.c1_2;
import java.util.HashMap;
import lb.c_2;
import lb.d_2;

public final class TypeThreeHandler implements c_2 {

    public static final TypeThreeHandler INSTANCE = new TypeThreeHandler();

    static {
        // Every call gets the same b_2 as first and third argument and the same new HashMap as
        // second and fourth.
        b_2 field1 = new b_2(1, e.DEFAULT);
        HashMap map1 = new HashMap<>();
        c1_2.f(field1, map1, field1, map1);
        b_2 field2 = new b_2(2, e.DEFAULT);
        HashMap map2 = new HashMap<>();
        c1_2.f(field2, map2, field2, map2);
        b_2 field3 = new b_2(3, e.DEFAULT);
        HashMap map3 = new HashMap<>();
        c1_2.f(field3, map3, field3, map3);
        b_2 field4 = new b_2(4, e.DEFAULT);
        HashMap map4 = new HashMap<>();
        c1_2.f(field4, map4, field4, map4);
        b_2 field5 = new b_2(5, e.DEFAULT);
        HashMap map5 = new HashMap<>();
        c1_2.f(field5, map5, field5, map5);
        b_2 field6 = new b_2(6, e.DEFAULT);
        HashMap map6 = new HashMap<>();
        c1_2.f(field6, map6, field6, map6);
    }

    @Override
    public final void a(Object o, Object o1) {
        RequestFrameC oldFrame = (RequestFrameC) o;
        d_2 sink = (d_2) o1;
        throw null;
    }
}
