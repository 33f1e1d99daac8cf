package com.ralsavex.zzrouter.core;

public class InvokeCenter {
    /**
     * Never assigned here, so it stays null until set elsewhere.
     */
    public static InvokeCenter instance;

}
