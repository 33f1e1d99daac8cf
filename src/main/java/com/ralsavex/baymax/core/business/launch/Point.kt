/*
 * A trace entry type with no fields, derived from ITraceData.
 */
package com.ralsavex.baymax.core.business.launch

class Point : ITraceData()
