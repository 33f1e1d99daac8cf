/*
 * Deprecated annotation type that declares no elements and only holds three operator code String
 * constants.
 */
package com.ralsavex.util.interf;

@Deprecated
public @interface NetWorkType {

    /**
     * 运营商CMCC
     */
    String TELE_OPRATOR_CMCC = "CMCC";
    /**
     * 运营商CUCC
     */
    String TELE_OPRATOR_CU = "CU";
    /**
     * 运营商CTCC
     */
    String TELE_OPRATOR_CT = "CT";
}
