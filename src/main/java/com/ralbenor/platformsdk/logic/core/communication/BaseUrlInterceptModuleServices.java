/*
 * Empty abstract base for a module service that adds no members.
 */
package com.ralbenor.platformsdk.logic.core.communication;

public abstract class BaseUrlInterceptModuleServices implements BaseModuleServices {
}
