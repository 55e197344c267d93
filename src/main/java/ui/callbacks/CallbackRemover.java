package ui.callbacks;

import coroutines.Disposable;

/** Removes a scheduled block from the dispatcher's handler when disposed. */
public final class CallbackRemover implements Disposable {
    public final HandlerDispatcher dispatcher;

    public final Runnable block;

    public CallbackRemover(HandlerDispatcher dispatcher, Runnable block) {
        this.dispatcher = dispatcher;
        this.block = block;
    }

    @Override
    public final void dispose() {
        // removeCallbacks drops every pending post of this same Runnable instance and does nothing
        // if it already ran, so disposing twice is harmless.
        this.dispatcher.handler.removeCallbacks(this.block);
    }
}
