package com.ralsavex.zzrouter.core;

import com.ralsavex.zzrouter.vo.RouteLine;

import java.util.HashMap;
import java.util.Map;

public class LineCenter {

    /**
     * Shared static map, not synchronized; holds whatever callers register.
     */
    public static Map<String, RouteLine> lines = new HashMap<>();

}
