/*
 * Deprecated empty subclass of BaseService, adding no members.
 */
package com.ralsavex.router.api.service;

@Deprecated
public class ApiRouteService extends BaseService {
}
