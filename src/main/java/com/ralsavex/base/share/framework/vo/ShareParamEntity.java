/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.ralsavex.base.share.framework.vo;

public class ShareParamEntity {
}
