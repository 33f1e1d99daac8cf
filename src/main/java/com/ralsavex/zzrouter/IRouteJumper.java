package com.ralsavex.zzrouter;

import android.content.Context;
import android.content.Intent;

import com.ralsavex.zzrouter.vo.RouteBus;

/**
 * this interface is used to customize route jump way
 */
public interface IRouteJumper {
    /**
     * Implementations build and return the Intent for this route.
     */
    Intent jump(Context context, RouteBus routeBus);
}
