/*
 * Declares a class holding only an empty abstract generic inner class and an empty interface.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

public class PanGuCategoryDaoInsertUtil {

    public abstract class DataFillListener<T> {
    }

    public interface DataOtherNameHandleListener {
    }
}
