/*
 * Declares an empty abstract base class for log writers, extended by LogWriter.
 */
package com.obralix.zljutils.logprinter

abstract class Writer
