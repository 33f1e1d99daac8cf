/*
 * Declares a concrete log writer that adds nothing to the abstract Writer base.
 */
package com.obralix.zljutils.logprinter

class LogWriter: Writer()
