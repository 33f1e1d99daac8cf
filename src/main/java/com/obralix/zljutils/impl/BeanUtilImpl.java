/*
 * Provides object helpers for IBeanUtil: null and emptiness checks, an index bounds check for
 * lists, a deep copy made through Java serialisation, closing of IO and database resources, and a
 * reflective pass that strips null entries from lists inside an object's data field. The checks
 * build on each other: isNull feeds isEmpty, which isNEmpty and isNotEmpty use, and containIndex
 * relies on isNotAllEmpty. cloneTo, close and removeListNullValue catch their exceptions and do
 * not rethrow them, so a failure shows up only as a null copy or as cleaning that stopped partway.
 */
package com.obralix.zljutils.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;

import com.obralix.zljutils.inter.IBeanUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BeanUtilImpl implements IBeanUtil {

    private static final String TAG = "BeanCloneUtilImpl";


    /**
     * 反射遍历Object的字段（List类型），将字段名放到list中<br>
     *
     * @param object 指定的Object
     * @return 返回字段名list
     */
    private static List<String> getObjectListFieldNames(Object object) {
        List<String> fieldNameList = new ArrayList<>(); // 保存字段名

        if (null != object) {
            String className = object.getClass().getName(); // 获取实现类名
            // getDeclaredFields covers only the object's own class, not its superclasses.
            Field[] fields = object.getClass().getDeclaredFields(); // 获取所有声明的字段
            if (null != fields && fields.length > 0) {
                for (Field f : fields) {
                    f.setAccessible(true); // 将字段的访问权限设为true：即去除private修饰符的影响
                    String fieldName = f.getName(); // 获取字段名
                    // The type is compared by identity, so only fields declared exactly as List
                    // qualify; ArrayList or Collection fields are skipped.
                    if (f.getType() == List.class) {
                        fieldNameList.add(f.getName());
                        fieldName = f.getName();
                    }
                }
            }
        }
        return fieldNameList;
    }

    /**
     * 类似于序列化的对象清洗
     *
     * @param src 需要被"清洗"的对象
     * @param <T> 泛型
     * @return {T} 清洗后的对象
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T cloneTo(T src) {
        T dest = null;
        ByteArrayOutputStream byteOut = null;  // 内存字节流，跟往内存中写入东西一样，只不过以字节的形式写入
        ObjectOutputStream objOut = null;  // 对象输出流，允许程序员通过一套objxx方法往里塞东西的流
        ObjectInputStream objIn = null;  // 对象输入流，允许程序员通过一系列类似get的方法获取指定变量名的值
        try {
            byteOut = new ByteArrayOutputStream();
            objOut = new ObjectOutputStream(byteOut);
            // src and everything it reaches must be Serializable; otherwise writeObject throws,
            // the catch swallows the error and null is returned. A null src comes back as null.
            objOut.writeObject(src);
            objOut.flush();
            // The copy is read back from the written bytes, so it shares no references with src,
            // and transient fields come back with their default values.
            objIn = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
            dest = (T) objIn.readObject();
        } catch (Exception e) {
            e.toString();
        } finally {
            if (null != objOut) {
                try {
                    objOut.close();
                } catch (IOException e) {
                    e.toString();
                }
            }
            if (null != objIn) {
                try {
                    objIn.close();
                } catch (IOException e) {
                    e.toString();
                }
            }
        }
        return dest;
    }

    /**
     * release sql & io
     *
     * @param assetResource should release resource
     */
    @Override
    public void close(Object assetResource) {
        // Null input is ignored, and any exception raised while closing is printed, not rethrown.
        if (assetResource != null) {
            try {
                if (assetResource instanceof Closeable) {
                    ((Closeable) assetResource).close();
                } else if (assetResource instanceof Cursor) {
                    ((Cursor) assetResource).close();
                } else if (assetResource instanceof SQLiteClosable) {
                    ((SQLiteClosable) assetResource).releaseReference();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean containIndex(List<?> list, int position) {
        // Example: for a list of size 3, positions 0 to 2 give true, while 3, -1, an empty list or
        // null give false. isNotAllEmpty is checked first, so size() is never called on null.
        return isNotAllEmpty(list) && position < list.size() && position >= 0;
    }

    /**
     * 检测对象<code>o</code>是否为空
     *
     * @param o 待检测的对象
     * @return Boolean，如果对象为空则返回<code>true</code>，否则返回<code>false</code><br>
     * Map<br>
     * Object[] & {@link Collection}<br>
     * CharSequence<br>
     * null
     */
    @Override
    public boolean isEmpty(Object o) {
        // && binds tighter than ||, so each type test is paired with its own size check. Any other
        // non-null value, such as an Integer or an int[] (which is not an Object[]), counts as
        // non-empty.
        return isNull(o)
                || (o instanceof CharSequence) && (((CharSequence) o).length() == 0)
                || (o instanceof Collection) && (((Collection) o).size() == 0)
                || (o instanceof Map) && (((Map<?, ?>) o).size() == 0)
                || (o instanceof Object[]) && (((Object[]) o).length == 0);
    }

    /**
     * 检测对象是否为null或{@link #isEmpty(Object)} 为空
     *
     * @param o 待检测的对象
     * @return Boolean，如果对象为空则返回<code>true</code>，否则返回<code>false</code>
     */
    @Override
    public boolean isNEmpty(Object o) {
        // Gives the same result as isEmpty, because isEmpty already treats null as empty.
        return o == null || isEmpty(o);
    }

    /**
     * 移除一个List中null元素<br>
     * 对象层级<br>
     * listData.list.list.get(i)...<br>
     *
     * @param object 待处理对象
     */
    @SuppressWarnings("unchecked")
    @Override
    public void removeListNullValue(Object object) {
        if (object != null) {
            try {
                // The object's own class must declare a field named exactly data; otherwise
                // getDeclaredField throws NoSuchFieldException, the catch handles it and nothing
                // is changed.
                Field dataField = object.getClass().getDeclaredField("data");
                if (dataField == null) {
                    return;
                }
                dataField.setAccessible(true); // 通过获取到的属性赋予访问权限
                Object dataValue = dataField.get(object); // 获取到data的值
                String dataTypeName = dataField.getType().getName(); // 获取到data的属性类名
                // A List value is cleaned in place: removeAll with a singleton null drops every
                // null element. An unmodifiable list throws here, and the catch ends the whole
                // pass.
                if (dataValue instanceof List) { // 如果数据本身为List
                    if (!isEmpty(dataValue)) {
                        dataValue.toString();
                        ((List) dataValue).removeAll(Collections.singleton(null));
                        dataValue.toString();
                    }
                } else if (dataValue != null) { // 数据为实体类
                    // Fields are read from data's declared type, not from its runtime class, so
                    // fields added by a subclass are not visited.
                    Field[] fields = dataField.getType().getDeclaredFields();
                    if (fields != null && fields.length > 0) {
                        for (Field field : fields) {
                            if (field != null) {
                                field.setAccessible(true);
                                String typeName = field.getType().getName();
                                if (field.getType() == List.class) {
                                    Object list = field.get(dataValue);
                                    if (list instanceof List) {
                                        if (!isEmpty(list)) {
                                            list.toString();
                                            ((List) list).removeAll(Collections.singleton(null));
                                            list.toString();
                                        }
                                        List<String> listName = null;
                                        if (!isEmpty(list)) {
                                            // Field names come only from the first element, after
                                            // nulls are removed; each of those names is then
                                            // looked up on every element. Cleaning goes at most
                                            // three levels deep: data, the List fields of data,
                                            // and the List fields of those lists' elements.
                                            listName = getObjectListFieldNames(((List) list).get(0));
                                        }
                                        if (!isEmpty(listName)) {
                                            for (int index = 0, size = listName.size(); index < size; index++) {
                                                for (int j = 0; j < ((List) list).size(); j++) {
                                                    if (((List) list).get(j) == null) {
                                                        continue;
                                                    }
                                                    // If an element's class does not declare a field
                                                    // with that name, getDeclaredField throws and the
                                                    // catch stops all remaining cleaning.
                                                    Field listField = ((List) list).get(j).getClass().getDeclaredField(listName.get(index));
                                                    listField.setAccessible(true);
                                                    Object innerListObject = listField.get(((List) list).get(j));
                                                    if (innerListObject instanceof List) {
                                                        if (!isEmpty(innerListObject)) {
                                                            innerListObject.toString();
                                                            ((List) innerListObject).removeAll(Collections.singleton(null));
                                                            innerListObject.toString();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isNotAllEmpty(Object o) {
        // True only for a value that is non-null and non-empty under the rules of isEmpty.
        return !isNEmpty(o);
    }

    @Override
    public boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    /**
     * 判断对象是否为{@code null}值
     *
     * @param obj a reference to be checked against {@code null}
     * @return {@code true} if the provided reference is {@code null} otherwise
     * {@code false}.
     */
    @Override
    public boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * 判断对象是否为非{@code null}值
     *
     * @param obj a reference to be checked against {@code null}
     * @return {@code true} if the provided reference is non-{@code null} otherwise
     * {@code false}.
     */
    @Override
    public boolean isNotNull(Object obj) {
        return obj != null;
    }
}
