/*
 * Wraps a system Toast whose text, duration and placement are set before show. Each show builds a
 * fresh Toast from the current fields, so settings changed between calls take effect on the next
 * show.
 */
package com.obralix.zljutils.toast;

import android.app.Application;
import android.view.Gravity;
import android.widget.Toast;

import com.obralix.zljutils.toast.config.IToast;

/**
 * A system toast placed by gravity and offsets. shortDuration and longDuration are the times in
 * milliseconds that LENGTH_SHORT and LENGTH_LONG stand for.
 */
public class CustomToast implements IToast {
    public int shortDuration = 2000;
    public int longDuration = 3500;
    /**
     * Bottom-centred by default, with offsets in pixels counted from that edge.
     */
    public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public int xOffset;
    public int yOffset;

    private final Application application;
    private CharSequence text;
    /**
     * A Toast length constant, LENGTH_SHORT unless setDuration is called.
     */
    private int duration = Toast.LENGTH_SHORT;

    public CustomToast(Application application) {
        this.application = application;
    }

    @Override
    public void setText(CharSequence text) {
        this.text = text;
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void show() {
        // Uses the application context, so no Activity is needed to show the toast.
        Toast toast = Toast.makeText(application, text, duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
