/*
 * Declares no members, so it holds no configuration values.
 */
package com.ralsavex.netcontroller;

public class Config {
}
