/*
 * Empty holder that FloatingMagnetView stores through setChargeParams.
 */
package com.ralbenor.floatingball;

public class ChargeParams {
}
