/*
 * Subclass of ShareInfoProxy that adds nothing and inherits all its behaviour unchanged.
 */
package com.ralsavex.base.share.proxy;

public class RedPackageShareInfoProxy extends ShareInfoProxy {
}
