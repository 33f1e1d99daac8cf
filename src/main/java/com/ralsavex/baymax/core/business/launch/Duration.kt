/*
 * One trace span: the start time is fixed, and the end time stays null until stamped.
 */
package com.ralsavex.baymax.core.business.launch

class Duration(val startTime: Long, var endTime: Long? = null) : ITraceData()
