// Stand-in for the OPPO/HeyTap push SDK, which no registry here serves: the service for messages of the older
// push service, handled as DataMessageCallbackService does.
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
