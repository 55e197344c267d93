/*
 * Runnable that passes a result's value to the callback held under the key mapped from a request
 * code. When no callback is present, it stores the value in the registry instead.
 */
package androidx.activity;

public final class g_2 implements Runnable {

    public final ComponentActivity.b c;

    public final int a;

    public final d.a_2.a_3 b;

    public g_2(ComponentActivity.b registry, int requestCode, d.a_2.a_3 result) {
        this.c = registry;
        this.a = requestCode;
        this.b = result;
    }

    @Override
    public final void run() {
        androidx.activity.result.h_2 registry = this.c;
        int requestCode = this.a;
        Object value = this.b.a;
        String key = (String) registry.b.get(requestCode);
        // A request code with no mapped key is dropped without effect.
        if (key != null) {
            androidx.activity.result.b_2 callback = null;
            androidx.activity.result.h_2.a_2 entry = (androidx.activity.result.h_2.a_2) registry.f.get(key);
            if (entry != null && (callback = entry.a) != null) {
                // The value goes to the callback only if the key was still in e_3. Removing the
                // key here means a repeat run for the same key delivers nothing.
                if (registry.e_3.remove(key)) {
                    callback.a(value);
                    return;
                }
                return;
            }
            // No active callback: keep the result until one is registered.
            registry.h.remove(key);
            registry.g.put(key, value);
        }
    }
}
