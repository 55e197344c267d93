/*
 * Runs one of several unrelated actions chosen by the integer a, and each case casts the stored
 * object b to the type it needs. A matching a and b must therefore be paired at construction, or
 * the cast throws ClassCastException when the runnable fires. Values other than 0 to 5 fall to the
 * default case, which treats b as a Context.
 */
package androidx.activity;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import w.f0_2;
import w.i0_2;
import w.x_2;

import functions.Function0;

import intrinsics.Intrinsics;

public final class b_2 implements Runnable {
    public final int a;

    public final Object b;

    public b_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (this.a) {
            case 0:
                ((ComponentActivity) this.b).invalidateMenu();
                return;
            case 1:
                ((Toolbar) this.b).l();
                return;
            case 2:
                ((x.e) this.b).a();
                return;
            case 3:
                f0_2 target = (f0_2) this.b;
                // Clearing h before calling e, with both steps done while holding the lock on g,
                // means a second run in the same state finds h null and skips e.
                synchronized (target.g) {
                    target.i = null;
                    i0_2 pending = target.h;
                    if (pending != null) {
                        target.h = null;
                        target.e(pending);
                    }
                }
                return;
            case 4:
                Function0 function0 = (Function0) this.b;
                Intrinsics.f("$tmp0", function0);
                function0.invoke();
                return;
            case 5:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) this.b;
                contentLoadingProgressBar.d = true;
                contentLoadingProgressBar.removeCallbacks(contentLoadingProgressBar.f);
                contentLoadingProgressBar.c = false;
                long currentTimeMillis = System.currentTimeMillis();
                long startTime = contentLoadingProgressBar.a;
                // The b flag stops a second delayed post. For example, if a is 200 ms in the past,
                // e is posted after 300 ms, and a repeat run before then posts nothing more.
                long elapsed = currentTimeMillis - startTime;
                // Keep the bar visible for at least 500 ms once shown.
                if (elapsed < 500 && startTime != -1) {
                    if (!contentLoadingProgressBar.b) {
                        contentLoadingProgressBar.postDelayed(contentLoadingProgressBar.e, 500 - elapsed);
                        contentLoadingProgressBar.b = true;
                    }
                } else {
                    contentLoadingProgressBar.setVisibility(8);
                }
                return;
            default:
                Context context = (Context) this.b;
                // With a core size of 0 and an unbounded queue, the task still gets one worker
                // thread, and the zero keep-alive lets that thread end once the queue is empty.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new x_2(6, context));
                return;
        }
    }
}
