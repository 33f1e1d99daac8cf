/*
 * Common base type for the entries kept in LaunchModel's traces map.
 */
package com.ralsavex.baymax.core.business.launch

abstract class ITraceData()
