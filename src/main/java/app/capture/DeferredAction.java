/*
 * Defers one of seven actions until run is called, using the stored kind to select the action and
 * two objects as its inputs. Kind 0 reports a use case as inactive to a camera. Kind 1 releases a
 * surface and its texture. Kinds 2 and 3 hand a state to a listener or to the preview. Kind 4
 * clears a view's references to a state. Kind 5 queues a runnable. Any other kind removes a
 * particle image view. The first and second objects are cast without checks, so they must match
 * the kind.
 */
package app.capture;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.widget.ImageView;

import androidx.camera.view.PreviewView$a;

import com.dralavia.sdk.ui.scan.ScannerParticleEffectsView;

public final class DeferredAction implements Runnable {

    public final Object first;
    public final Object second;
    public final int kind;

    public DeferredAction(int kind, Object obj1, Object obj2){
        this.kind = kind;
        this.first = obj1;
        this.second = obj2;
    }

    @Override public final void run() {
        switch (this.kind){
            case 0 : {
                u_2 cameraRelease = (u_2) this.first;
                w.d1_2 useCase = (w.d1_2) this.second;
                // Logs the inactive state, passes the value built from c() and hashCode() to the
                // camera's a.c, and calls z() only after that.
                cameraRelease.o("Use case " + useCase + " INACTIVE", null);
                cameraRelease.a.c(
                        useCase.c() + useCase.hashCode()
                );
                cameraRelease.z();
                break;
            }
            case 1: {
                Surface surface = (Surface) this.first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                // After this branch, neither object may be reused, since both are released.
                surface.release();
                surfaceTexture.release();
                break;
            }
            case 2 : {
                w.c1_2.h_2 listener = (w.c1_2.h_2) this.first;
                w.c1_2.g_2 stateUpdate = (w.c1_2.g_2) this.second;
                ((androidx.camera.view.i_2) listener).a(stateUpdate);
                break;
            }
            case 3 : {
                PreviewView$a provider = (PreviewView$a) this.first;
                w.c1_2 useCaseState = (w.c1_2) this.second;
                provider.this$0.h.a(useCaseState);
                break;
            }
            case 4: {
                androidx.camera.view.s_2 viewImpl = (androidx.camera.view.s_2) this.first;
                w.c1_2 useCaseState = (w.c1_2) this.second;
                w.c1_2 current = viewImpl.g;
                // Clears the view's references only if the state passed in is the same instance as
                // the current one. A run for an older state therefore leaves a newer one in place.
                if (current != null && current == useCaseState) {
                    viewImpl.g = null;
                    viewImpl.f = null;
                }

                // Calls a() at most once per stored k, because k is nulled right after, so a
                // repeated run skips it.
                if (viewImpl.k != null) {
                    ((b1_2) viewImpl.k).a();
                    viewImpl.k = null;
                }
                break;
            }
            case 5: {
                androidx.lifecycle.f_2 injectedThis = (androidx.lifecycle.f_2) this.first;
                Runnable runnable = (Runnable) this.second;
                jh.k_2.f("this$0", injectedThis);
                jh.k_2.f("$runnable", runnable);
                // offer returns false when the queue cannot take more, which throws here.
                // Otherwise the target's a() runs after the runnable is queued.
                boolean enqueued = injectedThis.d.offer(runnable);
                if (!enqueued) {
                    throw new IllegalStateException("cannot enqueue any more runnables".toString());
                } else {
                    injectedThis.a();
                    break;
                }
            }
            default : {
                ScannerParticleEffectsView injectedThis = (ScannerParticleEffectsView) this.first;
                ImageView injectedImageView = (ImageView) this.second;
                int defaultValue = ScannerParticleEffectsView.DEFAULT_VALUE;
                jh.k_2.f("this$0", injectedThis);
                jh.k_2.f("$particle", injectedImageView);
                // Removes the particle image from the target view's children.
                injectedThis.removeView(injectedImageView);
                break;
            }
        }
    }
}
