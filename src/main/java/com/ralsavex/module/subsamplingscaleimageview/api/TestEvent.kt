/*
 * Empty event type passed between MAPITestService and MAPITestEventListener.
 */
package com.ralsavex.module.subsamplingscaleimageview.api

class TestEvent
