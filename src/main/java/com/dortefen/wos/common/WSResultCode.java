/*
 * Class with no fields or methods beyond the implicit constructor.
 */
package com.dortefen.wos.common;

public class WSResultCode {

}
