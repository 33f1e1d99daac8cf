/*
 * Builds, once per process, a list of pull-to-refresh prompt strings and hands them out in turn.
 * The lazily created singleton reads a "|"-separated string from shared preferences and keeps its
 * non-blank pieces first. It then appends 27 string resources from the application context.
 * getPromptText cycles through the resulting array, wrapping to the start. Each new instance
 * registers itself with the API router.
 */
package com.ralsavex.uilib.pulltorefresh;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.router.api.ApiRouter;
import com.ralsavex.router.api.anotation.ApiController;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

@ApiController(controller = "PtrPromptTextProvider", module = "main")
public class PtrPromptTextProvider {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile PtrPromptTextProvider instance;
    public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * 下拉刷新提示文字
	 */
	public String[] promptTexts;
	/**
	 * 下拉刷新提示文字当前使用的index
	 */
	public int promptIndex = 0;
	/**
	 * 自定义下拉刷新提示文字列表
	 */
	public String[] customTexts;

	/**
	 * 解析以"|"分隔的自定义提示文字
	 */
	public final void parseCustomTexts(String customTextsStr){
        // When the patch proxy reports the call as handled, customTexts is left as it was.
        if (PatchProxy.proxy(new Object[]{customTextsStr}, this, changeQuickRedirect, false, 12355, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
		// Input that the string util judges null or empty clears customTexts instead of splitting.
		if(UtilGetter.getStringUtil().isNullOrEmpty(customTextsStr, true)){
			this.customTexts = null;

		}else{
			try {
				// The pipe is escaped because split takes a regex. For example, "a||b|" gives
				// ["a", "", "b"]: the trailing empty piece is dropped by split, and the middle one
				// is filtered later by the constructor.
				this.customTexts = customTextsStr.split("\\|");
			} catch (Exception e) {
				e.printStackTrace();
				this.customTexts = null;
			}
		}
	}

	public  PtrPromptTextProvider() {

		// A missing preference key yields null, so only the resource texts are used.
		String textsStr = UtilGetter.getSharePreferenceUtil().getString("PtrPromptText", null);
		synchronized (this) {
			// When the proxy reports the call as handled, promptTexts stays null and getPromptText
			// returns null. Registration below still runs.
			if (!PatchProxy.proxy(new Object[]{textsStr}, this, changeQuickRedirect, false, 12354, new Class[]{String.class}, Void.TYPE).isSupported) {
				parseCustomTexts(textsStr);
				List<String> textList = new ArrayList<>();
				if(!UtilGetter.getCollectionUtil().isEmpty(this.customTexts)){
					for (String item : customTexts) {
						// Blank pieces are skipped, so "a||b" contributes only "a" and "b".
						if(!UtilGetter.getStringUtil().isNullOrEmpty(item, true)){
							textList.add(item);
						}
					}
				}
				Context context = UtilGetter.getAppUtil().getApplicationContext();
				// Without a context, only custom texts remain. If there are none either, the array
				// is empty and getPromptText returns null.
				if(context!=null){
					textList.add(context.getString(R.string.ptr_prompt_text0));
					textList.add(context.getString(R.string.ptr_prompt_text1));
					textList.add(context.getString(R.string.ptr_prompt_text2));
					textList.add(context.getString(R.string.ptr_prompt_text3));
					textList.add(context.getString(R.string.ptr_prompt_text4));
					textList.add(context.getString(R.string.ptr_prompt_text5));
					textList.add(context.getString(R.string.ptr_prompt_text6));
					textList.add(context.getString(R.string.ptr_prompt_text7));
					textList.add(context.getString(R.string.ptr_prompt_text8));
					textList.add(context.getString(R.string.ptr_prompt_text9));
					textList.add(context.getString(R.string.ptr_prompt_text10));
					textList.add(context.getString(R.string.ptr_prompt_text11));
					textList.add(context.getString(R.string.ptr_prompt_text12));
					textList.add(context.getString(R.string.ptr_prompt_text13));
					textList.add(context.getString(R.string.ptr_prompt_text14));
					textList.add(context.getString(R.string.ptr_prompt_text15));
					textList.add(context.getString(R.string.ptr_prompt_text16));
					textList.add(context.getString(R.string.ptr_prompt_text17));
					textList.add(context.getString(R.string.ptr_prompt_text18));
					textList.add(context.getString(R.string.ptr_prompt_text19));
					textList.add(context.getString(R.string.ptr_prompt_text20));
					textList.add(context.getString(R.string.ptr_prompt_text21));
					textList.add(context.getString(R.string.ptr_prompt_text22));
					textList.add(context.getString(R.string.ptr_prompt_text23));
					textList.add(context.getString(R.string.ptr_prompt_text24));
					textList.add(context.getString(R.string.ptr_prompt_text25));
					textList.add(context.getString(R.string.ptr_prompt_text26));
				}
				try {
					promptTexts = new String[textList.size()];
					textList.toArray(promptTexts);
				} catch (Exception e) {
					e.printStackTrace();
					promptTexts = null;
				}
			}
		}
		// Runs outside the lock and regardless of the proxy result.
		ApiRouter.getInstance().register(this);
	}

    public static PtrPromptTextProvider getInstance() {
        if (instance == null) {
            synchronized (PtrPromptTextProvider.class) {
                if (instance == null) {
                    instance = new PtrPromptTextProvider();
                }
            }
        }
        return instance;
    }

    /**
     * 依次取下一条提示文字，到末尾后从头开始；没有文字时为 null
     */
    public String getPromptText() {
        // Null and empty arrays both mean there is no prompt to show.
        if (promptTexts == null || promptTexts.length == 0) {
            return null;
        }
        // With three texts, successive calls return indexes 0, 1 and 2. The index then reaches 3
        // and is reset to 0.
        if (promptIndex >= promptTexts.length) {
            promptIndex = 0;
        }
        return promptTexts[promptIndex++];
    }
}
