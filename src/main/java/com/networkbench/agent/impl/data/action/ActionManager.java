/*
 * Tracks named user actions in a static map and fans each network event out to the timeline of
 * every action in that map. Calls are expected in the order startAction, then any number of
 * addRequestEvent, then finishAction, then flushActions. finishAction stamps the end time and
 * queues the action in pendingActions. flushActions moves the queue into the harvest data. Every
 * public method is synchronized on the class, so the map and the queue change under a single lock.
 */
package com.networkbench.agent.impl.data.action;

import com.networkbench.agent.impl.logging.Logger3;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.event.network.NetworkEvent;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.util.AgentContext;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActionManager {
    private static final Logger3 log = LoggerFactory.getLogger();
    /**
     * Keyed by action name. Finished actions stay here until the same name is started again or the
     * timeout removes them.
     */
    public static ConcurrentHashMap<String, UserAction> actions = new ConcurrentHashMap<String, UserAction>();
    public static List<UserAction> pendingActions = new CopyOnWriteArrayList<>();

    public synchronized static void addRequestEvent(NetworkEvent event) {
        if (!AgentContext.getInstance().isUserActionEnabled()) {
            return;
        }
        // With no actions in the map, the event is dropped and never buffered.
        if (actions.size() == 0) {
            return;
        }
        // Finished actions also receive events, but their timeline keeps only events inside its
        // own start and end window.
        for (UserAction action : actions.values()) {
            action.timeline.addEvent(event);
        }

    }

    public synchronized static void startAction(String actionName) {
        if (actions.get(actionName) != null) {
            UserAction action = actions.get(actionName);
            // Starting a name that is still open is ignored, so the first start time wins.
            if (!action.finished) {
                return;
            } else {
                actions.remove(action);
            }

        }
        // A new action replaces any finished one under the same name, because put overwrites the
        // key.
        UserAction action = new UserAction(actionName, Harvest.currentActivityOrFragmentName);
        actions.put(actionName, action);
    }

    public synchronized static void finishAction(String actionName,String actionTag,
                                                 Map<String, Object> customData) {
        UserAction action = actions.get(actionName);
        if (action != null) {
            // The age check uses the action's own start time. An action started at 0 and finished
            // at 61000 ms is discarded unreported.
            if (System.currentTimeMillis() - action.getStartTime() > 60000) {
                log.info("trace 超时60秒, 数据清除...");
                actions.remove(actionName);
                return;
            }
            // Finishing an action twice has no effect, so it is queued only once.
            if (!action.finished) {
                action.timeline.setEndTime(System.currentTimeMillis());
                action.setCustomData(customData);
                action.setTag(actionTag);
                pendingActions.add(action);
                action.finished = true;
            }
        }
    }


    public synchronized static void flushActions() {
        for (UserAction action : pendingActions) {
            Harvest.getInstance().getHarvestData().getNbsEventActions().add(action);
        }
        // Clearing after the copy runs under the class lock, so no finishAction can add an entry
        // in between and have it lost.
        pendingActions.clear();
    }

}
