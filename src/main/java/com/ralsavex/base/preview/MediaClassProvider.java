/*
 * Maps the integer media type codes 0 to 3 to the class that carries each kind of media, for
 * MediaType's class lookup.
 */
package com.ralsavex.base.preview;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.uilib.vo.MediaType;
import com.ralsavex.uilib.vo.VideoVo;

public class MediaClassProvider implements MediaType.IClassProvider{
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public Class provideClass(int type) {
		switch (type){
			case 1:
				return VideoVo.class;
			case 2:
				return OriginalPicVo.class;
			case 0:
				return String.class;
			case 3:
				return PicInfoVo.class;
		}
		// Codes outside 0 to 3 yield null.
		return null;
	}
}
