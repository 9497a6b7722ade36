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
        // Duration 0 is Toast.LENGTH_SHORT; run this on a thread with a Looper.
        Toast.makeText(this.owner, this.message, 0).show();
    }
}
