/*
 * Converts a list of plain strings into MediaVo items numbered by their index, unless a PatchProxy
 * patch supplies the list instead.
 */
package com.ralsavex.base.preview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.uilib.vo.MediaVo;

import java.util.ArrayList;
import java.util.List;

public class MediaUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * string -> MediaVo
     */
    public static List<MediaVo> toMediaVoList(List<String> source) {
		// When a patch reports the call as supported, its result replaces the loop below.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source},null,changeQuickRedirect,true,1560,new Class[]{List.class},List.class);
		if (proxyResult.isSupported) {
			return (List<MediaVo>)proxyResult.result;
		}
        ArrayList<MediaVo> vos = new ArrayList<>();
        // A null source throws at size(), and an empty one gives an empty list.
        for (int i = 0; i < source.size(); i++) {
            // Type 0 is the code MediaClassProvider maps to String, and position is the index, so
            // ["a","b"] gives positions 0 and 1.
            MediaVo vo = new MediaVo(0, source.get(i));
            vo.setPosition(i);
            vos.add(vo);
        }
        return vos;
    }

    public static class MediaViewVo {

    }

}
