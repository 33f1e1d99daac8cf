/*
 * IZPMLog2 whose d discards every message; the tag is not kept.
 */
package com.ralsavex.zpm

class ZPMLog2Release(tag: String) : IZPMLog2 {
    override fun d(msg: String?) {

    }

}
