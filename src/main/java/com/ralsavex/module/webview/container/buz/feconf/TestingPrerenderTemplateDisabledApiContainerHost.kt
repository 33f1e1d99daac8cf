/*
 * Declares an empty marker interface with no members.
 */
package com.ralsavex.module.webview.container.buz.feconf

interface TestingPrerenderTemplateDisabledApiContainerHost
