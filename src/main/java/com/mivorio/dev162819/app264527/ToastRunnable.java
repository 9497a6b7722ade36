/*
 * Runnable that, when run, shows a short toast with the stored message, using the owning service
 * as the context.
 */
package com.mivorio.dev162819.app264527;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final RssService owner;
    String message;

    public ToastRunnable(RssService service, String message) {
        this.owner = service;
        this.message = message;
    }

    @Override
    public final void run() {
        // Run this on a thread with a Looper.
        Toast.makeText(this.owner, this.message, Toast.LENGTH_SHORT).show();
    }
}
