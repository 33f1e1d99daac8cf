/*
 * Base adapter with a reflection-based Filterable search. initFilterData copies a list into
 * mSrcData, setFilter names a class and the string fields to search, and getFilter hands out one
 * lazily created IMFilter. performFiltering lowercases the query and keeps each item whose named
 * String fields include the query in any of them, looking fields up through the class hierarchy;
 * publishResults passes the matches to the subclass through updateListData. initFilterData must
 * run before filtering, because both branches of performFiltering read mSrcData.size(). Each
 * method first offers itself to PatchProxy.
 */
package com.ralsavex.uilib.swipemenu;

import android.widget.Filter;
import android.widget.Filterable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class SwipeFilterAdapter<E> extends SwipeAdapter
		implements Filterable {
	/**
	 * A single list is reused: it is cleared at the start of each non-empty query and handed out
	 * as FilterResults.values, so a published list is the same object the next query clears.
	 */
	private List<E> mResult = new ArrayList<>();
	private List<E> mList;
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Copy of the last list given to initFilterData; it stays null until that method runs.
	 */
	private List<E> mSrcData;

	/**
	 * 数据过滤类，通过反射实现过滤，基本上对所有对象的过滤都适用，过滤某个对象，只要初始化过滤对象，及过滤字段，即可搜索到想要的对象
	 */
	public class IMFilter extends Filter {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public FilterResults performFiltering(CharSequence constraint) {
			PatchProxyResult proxy = PatchProxy
					.proxy(new Object[] { constraint }, this, changeQuickRedirect,
							false, 12622, new Class[] { CharSequence.class },
							FilterResults.class);
			if (proxy.isSupported) {
				return (FilterResults) proxy.result;
			}
			FilterResults result = new FilterResults();
			// An empty query or a missing class name or field list publishes the whole source copy
			// unchanged.
			if (constraint == null || constraint.length() == 0
					|| mFilterBeanClassName == null || mFilterFields == null
					|| mFilterFields.length == 0) {
				result.values = mSrcData;
				result.count = mSrcData.size();
				return result;
			}
			// 将搜索词转为小写
			String prefixString = constraint.toString().toLowerCase();
			int count = mSrcData.size();
			mResult.clear();
			for (int i = 0; i < count; i++) {
				try {
					// 便利原始数据集，获取List的item
					E bean = mSrcData.get(i);
					if (bean != null) {
						// 获取item的实际类别
						bean = (E) cast(bean, mFilterBeanClassName);
						// 赋值过滤字段的遍历
						for (String field : mFilterFields) {
							// 通过过滤字段获取过滤字段的实例，若为String类型再进行比较，否则忽略
							Object filedObl = getFiled(bean, field);
							// 如果是字符串的话，进行比较，当某个过滤条件符合时添加到结果集，进入下一个item循环
							if ((filedObl != null)
									&& (filedObl instanceof String)) {
								// The match is case-insensitive and checks containment, not
								// prefix: the query "Ab" becomes "ab" and matches a name of
								// "Tabby".
								if (((String) filedObl).toLowerCase()
										.contains(prefixString)) {
									mResult.add(mSrcData.get(i));
									// The break stops at the first matching field, so an item is
									// added at most once.
									break;
								}
							}
						}
					}
				} catch (Exception e) {
					// The exception is logged and the loop continues with the next item.
					ZLog.logThrowable("IMFilter performFiltering Exception", e);
				}
			}
			result.values = mResult;
			result.count = mResult.size();
			return result;
		}

		@Override
		public void publishResults(CharSequence constraint,
				FilterResults results) {
			if (PatchProxy
					.proxy(new Object[] { constraint, results }, this,
							changeQuickRedirect, false, 12623,
							new Class[] { CharSequence.class,
									FilterResults.class }, Void.TYPE)
					.isSupported) {
				return;
			}
			List<E> data = (List<E>) results.values;
			SwipeFilterAdapter.this.updateListData(data);
		}
	}

	/**
	 * 刷新数据
	 *
	 * @param data
	 */
	public abstract void updateListData(List<E> data);

	/**
	 * 设置索引字段
	 * <p>
	 * 此函数的作用在于 在数据过滤中准转为该对象
	 */
	private String mFilterBeanClassName;

	/**
	 * 要进行过滤的字段
	 *
	 * @param fields 类中的对象名，注意需要保证字段与类完全一致
	 *               <p>
	 *               过滤仅支持字符串，若字段不是字符串将不会过滤
	 */
	private String[] mFilterFields;

	/**
	 * 初始化设置过滤类，所有初始化需要在initFilterData(List<T> list)之前或与其同时调用
	 *
	 * @param filterBeanClassName 要转换的类型的全称，格式：包名.类名，如：com.example.Bean
	 * @param filterFields        要进行过滤的字段
	 */
	public void setFilter(String filterBeanClassName, String[] filterFields) {
		// Both references are stored as given, so later changes to the caller's array affect the
		// next filtering pass.
		this.mFilterBeanClassName = filterBeanClassName;
		this.mFilterFields = filterFields;
	}

	public IMFilter mFilter;

	@Override
	public Filter getFilter() {
		PatchProxyResult proxy = PatchProxy
				.proxy(new Object[] {}, this, changeQuickRedirect, false,
						12615, new Class[] {}, Filter.class);
		if (proxy.isSupported) {
			return (Filter) proxy.result;
		}
		// Created once and reused, so every caller shares the same IMFilter and its filtering
		// state.
		if (mFilter == null) {
			mFilter = new IMFilter();
		}
		return mFilter;
	}

	public void initFilterData(List<E> list) {
		if (PatchProxy.proxy(new Object[] { list }, this, changeQuickRedirect,
				false, 12619, new Class[] { List.class }, Void.TYPE)
				.isSupported) {
			return;
		}
		// A null list leaves mSrcData empty and keeps mList as it was, so filtering then returns
		// no items.
		if (mSrcData == null) {
			mSrcData = new ArrayList<>();
		}
		mSrcData.clear();
		if (list != null) {
			mList = list;
			mSrcData.addAll(mList);
		}
	}

	/**
	 * 该方法基于反射将某个对象，转为成某个类的实例，目标类被强转类的子类亦可
	 *
	 * @param obj       被强转的对象
	 * @param className 完整包名.类名
	 * @return 转换后的对象
	 * @throws Exception 抛出反射相关的执行异常
	 */
	private Object cast(Object obj, String className) throws Exception {
		PatchProxyResult proxy = PatchProxy
				.proxy(new Object[] { obj, className }, this, changeQuickRedirect,
						false, 12616, new Class[] { Object.class, String.class},
						Object.class);
		if (proxy.isSupported) {
			return proxy.result;
		}
		// Succeeds for an instance of the named class or any of its subclasses, and otherwise
		// throws ClassCastException.
		return Class.forName(className).cast(obj);
	}

	/**
	 * 通过反射获取某个对象的某个字段的实例,库用于获过滤字段的实例
	 *
	 * @param obj       要获取实例对象实例的目标对象
	 * @param fieldname 要获取的实例对象的属性名
	 * @return 字段的实例
	 * @throws Exception 反射的所有执行异常
	 */
	private Object getFiled(Object obj, String fieldname) throws Exception {
		PatchProxyResult proxy = PatchProxy
				.proxy(new Object[] { obj, fieldname }, this, changeQuickRedirect,
						false, 12617, new Class[] { Object.class, String.class},
						Object.class);
		if (proxy.isSupported) {
			return proxy.result;
		}
		Field f = getDeclaredField(obj, fieldname);
		if (f == null) {
			return null;
		}
		// 实例化私有字段
		f.setAccessible(true);
		return f.get(obj);
	}

	/**
	 * 反射获取成员成员变量，能获取私有变量
	 *
	 * @param object    目标对象
	 * @param fieldname 字段名
	 * @return 找到的字段，未找到时为null
	 */
	public Field getDeclaredField(Object object, String fieldname) {
		PatchProxyResult proxy = PatchProxy
				.proxy(new Object[] { object, fieldname }, this, changeQuickRedirect,
						false, 12618, new Class[] { Object.class, String.class},
						Field.class);
		if (proxy.isSupported) {
			return (Field) proxy.result;
		}
		// The walk starts at the runtime class and stops before Object, so the nearest declaration
		// wins: a subclass field hides a superclass field of the same name.
		for (Class<?> superClass = object.getClass(); superClass != Object.class; superClass = superClass.getSuperclass()) {
			try {
				return superClass.getDeclaredField(fieldname);
			} catch (Exception e) {
				// 当前类没有该字段，继续查找父类
			}
		}
		return null;
	}
}
