package com.ralsavex.uilib.router;

import com.ralsavex.router.api.anotation.ConstantAction;
import com.ralsavex.router.api.anotation.ConstantController;
import com.ralsavex.router.api.anotation.ConstantModule;

/**
 * 路由常量定义
 */
@Deprecated
public class ApiRouterConstant {

    /**
     * 模块
     */
    @ConstantModule
    public static class Module {
    }

	/**
	 * 控制器
	 */
	@ConstantController
	public static class Controller {
    }

	/**
	 * 动作
	 */
	@ConstantAction
	public static class Action {
    }

    /**
     * 参数
     */
    public static class Params {
		/**
		 * 此处可定义需要的参数
		 */
	}
}
