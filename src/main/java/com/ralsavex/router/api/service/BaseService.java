/*
 * Deprecated abstract base type with no members; ApiRouteService extends it.
 */
package com.ralsavex.router.api.service;

@Deprecated
public abstract class BaseService {
}
