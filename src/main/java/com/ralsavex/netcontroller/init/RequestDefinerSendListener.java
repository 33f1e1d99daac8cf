package com.ralsavex.netcontroller.init;

/**
 * Empty marker interface; implementers gain no methods from it.
 */
public interface RequestDefinerSendListener {
}
