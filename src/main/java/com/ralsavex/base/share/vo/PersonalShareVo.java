/*
 * Empty class; it declares no fields, methods or constructors.
 */
package com.ralsavex.base.share.vo;

public class PersonalShareVo {
}
