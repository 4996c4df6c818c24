/*
 * Turns messages posted from any thread into an alert dialog shown on the main thread.
 */
package com.veltanor.ksc2019f.modules.common;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veltanor.ksc2019f.model.MessageDTO;

/**
 * Shows, on the main thread, the MessageDTO of a message whose what is 1.
 */
public class CustomHandler extends Handler {
    private Context context;

    public CustomHandler(Context context) {
        // Bound to the main looper, so handleMessage runs on the UI thread whatever thread sent
        // the message.
        super(Looper.getMainLooper());
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other what values are ignored; for 1, obj must be a MessageDTO or the cast throws.
        if (msg.what == 1) {
            MessageDTO dto = (MessageDTO) msg.obj;
            new AlertDialog.Builder(context).setTitle(dto.getTitle()).setMessage(dto.getMessage()).setPositiveButton("OK", null).show();
        }
    }
}
