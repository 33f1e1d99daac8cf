/*
 * Abstract type that only declares the empty ISingleItemCreator marker interface.
 */
package com.ralsavex.neko.child;

/**
 * The child list adapter family's single-item member; its fragment creates the one item view.
 */
public abstract class ChildSingleAdapter {

    public interface ISingleItemCreator {
    }
}
