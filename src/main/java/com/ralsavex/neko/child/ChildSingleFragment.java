/*
 * Abstract ChildFragment that declares itself a ChildSingleAdapter.ISingleItemCreator and adds no
 * members.
 */
package com.ralsavex.neko.child;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class ChildSingleFragment extends ChildFragment implements ChildSingleAdapter.ISingleItemCreator {
    public static ChangeQuickRedirect changeQuickRedirect;

}
