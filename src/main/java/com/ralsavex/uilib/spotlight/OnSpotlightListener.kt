/*
 * Interface with no members, so implementing it needs no methods.
 */
package com.ralsavex.uilib.spotlight

interface OnSpotlightListener
