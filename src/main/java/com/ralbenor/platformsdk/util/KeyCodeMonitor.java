/*
 * Offers one shared instance holding a public, unsynchronised list where key-down callbacks, each
 * returning a boolean, can be registered.
 */
package com.ralbenor.platformsdk.util;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class KeyCodeMonitor {
    public final static KeyCodeMonitor instance = new KeyCodeMonitor();
    public List<ICallback> callbacks = new ArrayList<ICallback>();

    public interface ICallback {
        public boolean onKeyDown(int keyCode, KeyEvent event);
    }
}
