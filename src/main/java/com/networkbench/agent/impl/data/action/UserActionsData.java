/*
 * Declares the JSON keys that group harvested user actions: root userActions, items actions.
 */
package com.networkbench.agent.impl.data.action;

import com.networkbench.agent.impl.data.section.JsonDataSection;

public class UserActionsData extends JsonDataSection {
    public UserActionsData() {
        rootKey = "userActions";
        itemKey = "actions";
    }
}
