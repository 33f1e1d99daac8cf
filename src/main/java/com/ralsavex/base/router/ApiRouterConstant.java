/*
 * Groups router constant holders: Module, Controller and Action carry the router's marker
 * annotations, while Params is a plain nested class with no annotation.
 */
package com.ralsavex.base.router;

import com.ralsavex.router.api.anotation.ConstantAction;
import com.ralsavex.router.api.anotation.ConstantController;
import com.ralsavex.router.api.anotation.ConstantModule;

public class ApiRouterConstant {
    @ConstantModule
    public static class Module {
    }

    @ConstantController
    public static class Controller {
    }

    @ConstantAction
    public static class Action {
    }

    public static class Params {
    }
}
