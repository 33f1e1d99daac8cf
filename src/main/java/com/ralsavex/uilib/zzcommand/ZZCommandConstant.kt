/*
 * Namespace of empty nested holder classes that group router, page, network and dialog-key
 * constants; only the ApiRouter Module, Controller and Action holders carry the router constant
 * annotations.
 */
package com.ralsavex.uilib.zzcommand

import com.ralsavex.router.api.anotation.ConstantAction
import com.ralsavex.router.api.anotation.ConstantController
import com.ralsavex.router.api.anotation.ConstantModule

class ZZCommandConstant {

    class ApiRouter{

        @ConstantModule
        class Module{

        }
        @ConstantController
        class Controller{

        }
        @ConstantAction
        class Action{

        }
        class Params{

        }
    }

    class PageRouter{

        class Action{

        }
        class PageType{

        }
        class TradeLine{

        }
        class Params{

        }
    }


    class Network{
    }

    class DialogKey{

    }

}
