/*
 * Groups two empty nested classes, PageType and Event, under one holder.
 */
package com.ralbenor.platformsdk.apm

class ZztApmConstants {
    class PageType

    class Event
}
