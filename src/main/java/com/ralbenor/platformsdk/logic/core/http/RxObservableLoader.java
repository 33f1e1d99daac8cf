package com.ralbenor.platformsdk.logic.core.http;

/**
 * Named holder for the numbered transformer classes.
 */
public class RxObservableLoader {
}
