package com.ralsavex.base.abtest;

import android.view.View;

/**
 *
 * @category AB测试相关接口
 * */
public interface IListItemListener {

	/**
	 *
	 * @category 处理列表项相关操作
	 * */
	void onItemAction(View itemView,int position,int itemType,Object arg);
}
