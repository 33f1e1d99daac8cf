/*
 * Empty class with no fields or methods; instances hold no state.
 */
package com.ralsavex.baselib.apiReqConfig.abtest;

public class ABResultNotifyConfig {
}
