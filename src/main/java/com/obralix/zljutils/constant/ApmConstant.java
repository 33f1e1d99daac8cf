/*
 * Groups three empty nested interfaces under one constants holder.
 */
package com.obralix.zljutils.constant;

public class ApmConstant {

    public interface PageType {
    }

    public interface ActionType {
    }

    public interface Data {
    }
}
