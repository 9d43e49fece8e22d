/*
 * Turns app-use signals (behavior counts, per-event send counts, reported revenue and time since
 * install) into analytics events, following a rule list loaded as JSON from remote config.
 * EventConfigStore parses that list, falling back to a locally saved copy, and builds per-event
 * regional coefficient tables from it. dispatchEvent walks every rule, filtering by hours since
 * install, trigger type, a send cap and per-behavior count ranges, then sends a scaled value to
 * Firebase Analytics and optionally AppsFlyer. Counts are persisted through UserValueStore, and
 * the static fields (enabled flag, cached install time, loaded rules) are shared by all methods.
 * canTrack refuses to work until a non-empty rule list is loaded, so reloadConfig or loadEvents
 * must run before any tracking has an effect.
 */
package com.vellaria.ad.util.customuservalue;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.StringDecoder;
import com.appsflyer.AppsFlyerLib;
import com.google.common.reflect.TypeToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.vellaria.ad.manager.AdEventTracker;
import com.vellaria.ad.manager.AdManager;
import com.vellaria.ad.manager.RemoteConfigManager;
import com.vellaria.ad.util.AdLog;
import com.vellaria.ad.util.DateUtils;
import com.vellaria.ad.util.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomUserValueTracker {

    /**
     * Decoded string constants grouped as event names; each is decoded once, when this nested
     * class is first initialized.
     */
    public static class EventKeys {
        public static final String eventKey1 = StringDecoder.decode(
            "",
            ""
        );

        public static final String eventKey2 = StringDecoder.decode(
            "",
            ""
        );

        public static final String eventKey3 = StringDecoder.decode(
            "",
            ""
        );

        public static final String eventKey4 = StringDecoder.decode(
            "",
            ""
        );

        public static final String eventKey5 = StringDecoder.decode(
            "",
            ""
        );

        public static final String eventKey6 = StringDecoder.decode(
            "",
            ""
        );

        public static final String eventKey7 = StringDecoder.decode(
            "",
            ""
        );

    }

    /**
     * Decoded string constants grouped as configuration keys, decoded once at class initialization
     * like EventKeys.
     */
    public static class ConfigKeys {
        public static final String constantKey1 = StringDecoder.decode(
            "",
            ""
        );

        public static final String constantKey2 = StringDecoder.decode(
            "",
            ""
        );

        public static final String constantKey3 = StringDecoder.decode(
            "",
            ""
        );

        public static final String constantKey4 = StringDecoder.decode(
            "",
            ""
        );

        public static final String constantKey5 = StringDecoder.decode(
            "",
            ""
        );

        public static final String constantKey6 = StringDecoder.decode(
            "",
            ""
        );

        public static final String constantKey7 = StringDecoder.decode(
            "",
            ""
        );

        public static final String constantKey8 = StringDecoder.decode(
            "",
            ""
        );

        public static final String constantKey9 = StringDecoder.decode(
            "",
            ""
        );

        public static final String constantKey10 = StringDecoder.decode(
            "",
            ""
        );

        public static final String constantKey11 = StringDecoder.decode(
            "",
            ""
        );

        public static final String constantKey12 = StringDecoder.decode(
            "",
            ""
        );

        public static final String constantKey13 = StringDecoder.decode(
            "",
            ""
        );

    }

    // 参数key
    public static class ParamKeys {
        public static final String paramKey1 = StringDecoder.decode(
            "",
            ""
        );

        public static final String paramKey2 = StringDecoder.decode(
            "",
            ""
        );

    }

    /**
     * Tag passed to AdLog for this class's debug messages.
     */
    private static final String logTag = StringDecoder.decode(
        "",
        ""
    );

    public static final String prefKey = StringDecoder.decode(
        "",
        ""
    );

    /**
     * Master switch read by canTrack; it starts true, so tracking runs unless setEnabled(false) is
     * called.
     */
    private static boolean enabled = true;
    /**
     * Guards initOnce so its one-time event is logged at most once per process.
     */
    private static boolean initialized = false;

    /**
     * Zero means the install time is not yet known; getInstallTime fills it lazily, and
     * setInstallTime or trackUserValue can overwrite it.
     */
    private static long cachedInstallTime = 0;

    /**
     * Sends an event through the AppsFlyer SDK with AdManager's application context and no
     * response listener; any exception is printed and swallowed so a send failure never reaches
     * dispatchEvent.
     */
    private static void logAppsFlyerEvent(String event, Map<String, Object> params) {
        try {
            AppsFlyerLib.getInstance().logEvent(AdManager.appContext, event, params, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null bundle sends nothing; otherwise the event goes to Firebase Analytics, and any
     * exception is printed and swallowed.
     */
    private static void logFirebaseEvent(String event, Bundle params) {
        if (null != params) {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(AdManager.appContext);
                mFirebaseAnalytics.logEvent(event, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gate checked by trackUserValue, reportRevenue and dispatchEvent: it returns false when
     * tracking is switched off, or when no rule list has been loaded, logging a debug message in
     * that second case.
     */
    private static boolean canTrack() {
        if (!enabled) {
            return false;
        }

        if (EventConfigStore.events == null || EventConfigStore.events.isEmpty()) {
            AdLog.logDebugWithTag(logTag, StringDecoder.decode(
                "",
                ""
            ));
            return false;
        }

        return true;
    }

    /**
     * Package-visible entry that EventConfigStore.loadEvents calls when it ends up with no usable
     * rules.
     */
    static void ensureInit() {
        initOnce();
    }

    private static void initOnce() {
        if (initialized) {
            return;
        }
        // The flag is set before logging, so even if logEventName throws, the event is not
        // attempted again.
        initialized = true;

        AdEventTracker.logEventName(StringDecoder.decode(
            "",
            ""
        ));
    }

    /**
     * 获取安装时间
     */
    public static long getInstallTime() {
        // Zero is treated as not cached; if AdEventTracker also returns 0, the lookup repeats on
        // each call and trackUserValue stops early.
        if (cachedInstallTime == 0) {
            cachedInstallTime = AdEventTracker.getFirstSeen(AdManager.appContext);
        }
        return cachedInstallTime;
    }

    /**
     * 设置安装时间
     */
    public static void setInstallTime(long installTime) {
        // Overwrites the cache unconditionally; passing 0 makes the next getInstallTime query
        // AdEventTracker again.
        cachedInstallTime = installTime;
    }

    /**
     * 上报行为次数
     */
    public static void recordBehavior(String actionValue) {
        // Increments the persisted count for one behavior name, or adds it at 1, saving the whole
        // list after every change.
        List<BehaviorCountBean> behaviorCount = UserValueStore.getBehaviorCounts();
        // A null list while UserValueStore reports stored counts is treated as unreadable data:
        // nothing is written, so the stored counts are not replaced by a one-entry list.
        if (behaviorCount == null && UserValueStore.hasStoredBehaviorCounts()) {
            return;
        }
        // No stored counts yet, so a new list is started with this behavior at 1.
        if (behaviorCount == null) {
            behaviorCount = new ArrayList<>();
            BehaviorCountBean countBean = new BehaviorCountBean();
            countBean.setBehaviorName(actionValue);
            countBean.setBehaviorTimes(1);
            behaviorCount.add(countBean);
            UserValueStore.saveBehaviorCounts(behaviorCount);
            return;
        }
        // Linear search by name that skips null entries; only the first match is incremented.
        // Example: stored [a:2, b:1] and recordBehavior("b") saves [a:2, b:2].
        for (int i = 0; i < behaviorCount.size(); i++) {
            BehaviorCountBean bc = behaviorCount.get(i);
            if (bc == null) {
                continue;
            }
            if (ObjectsCompat.equals(actionValue, bc.getBehaviorName())) {
                bc.setBehaviorTimes(bc.getBehaviorTimes() + 1);
                UserValueStore.saveBehaviorCounts(behaviorCount);
                return;
            }
        }
        // Name not found, so it is appended with a count of 1.
        BehaviorCountBean countBean = new BehaviorCountBean();
        countBean.setBehaviorName(actionValue);
        countBean.setBehaviorTimes(1);
        behaviorCount.add(countBean);
        UserValueStore.saveBehaviorCounts(behaviorCount);
    }

    /**
     * 上报埋点次数
     */
    public static void recordEvent(String eventName, String eventId) {
        // Same scheme as recordBehavior, but keyed on the pair of event name and event id;
        // dispatchEvent calls it after each successful send so the send cap can be enforced.
        List<EventCountBean> eventLogCount = UserValueStore.getEventCounts();

        // Unreadable stored counts are left untouched rather than overwritten with a fresh list.
        if (eventLogCount == null && UserValueStore.hasStoredEventCounts()) {
            return;
        }
        if (eventLogCount == null) {
            eventLogCount = new ArrayList<>();
            EventCountBean countBean = new EventCountBean();
            countBean.setEventName(eventName);
            countBean.setEventId(eventId);
            countBean.setLogCount(1);
            eventLogCount.add(countBean);
            UserValueStore.saveEventCounts(eventLogCount);
            return;
        }
        for (int i = 0; i < eventLogCount.size(); i++) {
            EventCountBean ec = eventLogCount.get(i);
            if (ec == null) {
                continue;
            }
            // Both parts must match; ObjectsCompat.equals treats two nulls as equal. Example:
            // stored (E, 1):4 and recordEvent("E","1") saves (E, 1):5, while ("E","2") appends a
            // new entry at 1.
            if (ObjectsCompat.equals(eventName, ec.getEventName())
                && ObjectsCompat.equals(eventId, ec.getEventId())
            ) {
                ec.setLogCount(ec.getLogCount() + 1);
                UserValueStore.saveEventCounts(eventLogCount);
                return;
            }
        }
        EventCountBean countBean = new EventCountBean();
        countBean.setEventName(eventName);
        countBean.setEventId(eventId);
        countBean.setLogCount(1);
        eventLogCount.add(countBean);
        UserValueStore.saveEventCounts(eventLogCount);
    }

    /**
     * 获取行为次数
     */
    public static int getBehaviorCount(String actionValue) {
        // Returns -1 when stored counts exist but cannot be read, the stored count for the first
        // entry with this name, or 0 when the name is absent or nothing is stored; dispatchEvent
        // treats -1 as a signal to abort.
        List<BehaviorCountBean> behaviorCount = UserValueStore.getBehaviorCounts();
        if (behaviorCount == null && UserValueStore.hasStoredBehaviorCounts()) {
            return -1;
        }
        if (behaviorCount != null) {
            for (int i = 0; i < behaviorCount.size(); i++) {
                BehaviorCountBean bc = behaviorCount.get(i);
                if (bc == null) {
                    continue;
                }
                if (ObjectsCompat.equals(actionValue, bc.getBehaviorName())) {
                    return bc.getBehaviorTimes();
                }
            }
        }
        return 0;
    }

    /**
     * 获取埋点次数
     */
    public static int getEventLogCount(String eventName, String eventId) {
        // Same result scheme as getBehaviorCount, for the pair of event name and event id: -1 for
        // unreadable data, 0 when the pair is not found.
        List<EventCountBean> eventLogCount = UserValueStore.getEventCounts();

        if (eventLogCount == null && UserValueStore.hasStoredEventCounts()) {
            return -1;
        }
        if (eventLogCount != null) {
            for (int i = 0; i < eventLogCount.size(); i++) {
                EventCountBean ec = eventLogCount.get(i);
                if (ec == null) {
                    continue;
                }
                String en = ec.getEventName();
                String ei = ec.getEventId();
                if (ObjectsCompat.equals(eventName, en)
                    && ObjectsCompat.equals(eventId, ei)
                ) {
                    return ec.getLogCount();
                }
            }
        }
        return 0;
    }

    /**
     * Seven pairs of decoded names, each tied to a required action value: if the filter equals one
     * of the names, the action value must equal its paired value, otherwise the result is false.
     * Any filter outside these seven names returns true.
     */
    private static boolean matchesFilter(String filter, String actionValue) {
        if (ObjectsCompat.equals(filter, StringDecoder.decode(
            "",
            ""
        )) && !ObjectsCompat.equals(actionValue, StringDecoder.decode(
            "",
            ""
        ))) {
            return false;
        }
        if (ObjectsCompat.equals(filter, StringDecoder.decode(
            "",
            ""
        )) && !ObjectsCompat.equals(actionValue, StringDecoder.decode(
            "",
            ""
        ))) {
            return false;
        }
        if (ObjectsCompat.equals(filter, StringDecoder.decode(
            "",
            ""
        )) && !ObjectsCompat.equals(actionValue, StringDecoder.decode(
            "",
            ""
        ))) {
            return false;
        }
        if (ObjectsCompat.equals(filter, StringDecoder.decode(
            "",
            ""
        )) && !ObjectsCompat.equals(actionValue, StringDecoder.decode(
            "",
            ""
        ))) {
            return false;
        }
        if (ObjectsCompat.equals(filter, StringDecoder.decode(
            "",
            ""
        )) && !ObjectsCompat.equals(actionValue, StringDecoder.decode(
            "",
            ""
        ))) {
            return false;
        }
        if (ObjectsCompat.equals(filter, StringDecoder.decode(
            "",
            ""
        )) && !ObjectsCompat.equals(actionValue, StringDecoder.decode(
            "",
            ""
        ))) {
            return false;
        }
        return !ObjectsCompat.equals(filter, StringDecoder.decode(
            "",
            ""
        )) || ObjectsCompat.equals(actionValue, StringDecoder.decode(
            "",
            ""
        ));
    }


    /**
     * True when the action value equals one of the condition's trigger strings; a null trigger
     * list gives false.
     */
    private static boolean hasTrigger(CustomEventCondition changes, String actionValue) {
        List<String> triggers = changes.getTriggers();
        if (triggers != null) {
            for (int i = 0; i < triggers.size(); i++) {
                if (ObjectsCompat.equals(actionValue, triggers.get(i))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Quick pre-check for dispatchEvent: true as soon as any non-null condition of the rule lists
     * the given action as a trigger; a null condition list gives false.
     */
    private static boolean matchesAnyCondition(UserValueEvent event, String actionValue) {
        List<CustomEventCondition> conditions = event.getConditions();
        if (conditions == null) {
            return false;
        }

        boolean has = false;
        for (int i = 0; i < conditions.size(); i++) {
            CustomEventCondition customEventCondition = conditions.get(i);
            if (customEventCondition != null) {
                has = hasTrigger(customEventCondition, actionValue);
                if (has) {
                    return true;
                }
            }
        }

        return has;
    }

    // 上报收益
    public static void logRevenue() {
        // Reads the stored revenue from UserValueStore and feeds it to dispatchEvent as the origin
        // value, with decoded strings as event type, action value and conversion value.
        float estimatedRevenue = UserValueStore.getRevenue();
        dispatchEvent(StringDecoder.decode(
            "",
            ""
        ), estimatedRevenue, StringDecoder.decode(
            "",
            ""
        ), StringDecoder.decode(
            "",
            ""
        ));

        new StringBuilder().append(StringDecoder.decode(
            "",
            ""
        )).append(estimatedRevenue);
    }

    // Maps a known key to its counterpart; unknown keys give an empty string
    public static String mapValue(String key) {
        // Comparisons are exact and case-sensitive, and the six pairs are checked in order, so the
        // first matching key decides.
        if (ObjectsCompat.equals(key, StringDecoder.decode(
            "",
            ""
        ))) {
            return StringDecoder.decode(
                "",
                ""
            );
        }
        if (ObjectsCompat.equals(key, StringDecoder.decode(
            "",
            ""
        ))) {
            return StringDecoder.decode(
                "",
                ""
            );
        }
        if (ObjectsCompat.equals(key, StringDecoder.decode(
            "",
            ""
        ))) {
            return StringDecoder.decode(
                "",
                ""
            );
        }
        if (ObjectsCompat.equals(key, StringDecoder.decode(
            "",
            ""
        ))) {
            return StringDecoder.decode(
                "",
                ""
            );
        }
        if (ObjectsCompat.equals(key, StringDecoder.decode(
            "",
            ""
        ))) {
            return StringDecoder.decode(
                "",
                ""
            );
        }
        if (ObjectsCompat.equals(key, StringDecoder.decode(
            "",
            ""
        ))) {
            return StringDecoder.decode(
                "",
                ""
            );
        }
        return "";
    }

    /**
     * The varargs parameter makes the install time optional; when given, it replaces the cached
     * value before the days since install are computed.
     */
    public static void trackUserValue(Context context, long... installTime) {
        if (!canTrack()) {
            return;
        }
        // Only the first element is used; any further values are ignored.
        if (installTime.length > 0) {
            setInstallTime(installTime[0]);
        }
        // A non-positive install time is treated as unknown, so nothing is dispatched.
        if (getInstallTime() <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        // 计算持续天数
        int usedDays = DateUtils.daysBetween(getInstallTime(), now);

        new StringBuilder().append(StringDecoder.decode(
            "",
            ""
        )).append(usedDays);
        // 只有当持续天数 > 0 时才上报
        if (usedDays > 0) {
            // Re-reads the rules and rebuilds the coefficient tables before dispatching; false
            // means the remote JSON is not saved to UserValueStore. Example: if daysBetween
            // reports 3, dispatchEvent receives 3.0 as its origin value.
            EventConfigStore.reloadConfig(false);
            dispatchEvent(StringDecoder.decode(
                "",
                ""
            ), usedDays, StringDecoder.decode(
                "",
                ""
            ), StringDecoder.decode(
                "",
                ""
            ));
        }
    }

    // 上报用户数值
    public static void reportRevenue(double value, String currency) {
        // Stores revenue only for one decoded currency; nothing is dispatched here, and the value
        // is passed to UserValueStore.recordRevenue narrowed to float.
        if (!canTrack()) {
            return;
        }

        // Zero or negative values and a null or empty currency are ignored; TextUtils.isEmpty also
        // covers null, so the toUpperCase call below never sees null.
        if (value <= 0 || TextUtils.isEmpty(currency)) {
            return;
        }

        // The currency is upper-cased before comparing, so "usd" and "USD" are handled alike.
        if (ObjectsCompat.equals(currency.toUpperCase(), StringDecoder.decode(
            "",
            ""
        ))) {
            UserValueStore.recordRevenue((float) value);
        }
    }

    // 上报用户行为
    public static void dispatchEvent(String eventType, double originValue, String actionValue, String conversionValue) {
        // 未启用
        if (!canTrack()) {
            // dispatchEvent checks every loaded rule against the given event type and, for each
            // rule, sends at most one event carrying originValue scaled by the matching
            // condition's factors.
            return;
        }

        // 记录用户行为
        if (!TextUtils.isEmpty(conversionValue)) {
            // The behavior is counted before the rules are evaluated, so the count checks below
            // already include this occurrence.
            recordBehavior(conversionValue);
            AdLog.logDebugWithTag(logTag, StringDecoder.decode(
                "",
                ""
            ) + conversionValue);
        }

        // Rules are independent: one call can send several events, but at most one per rule,
        // because of the break after a send.
        for (int j = 0; j < EventConfigStore.events.size(); j++) {
            UserValueEvent event = EventConfigStore.events.get(j);
            if (event == null) {
                continue;
            }
            // Hours since install are recomputed for each rule, and -1 on either bound means no
            // limit. Example: minHours 24 and maxHours 72 pass at 30 hours but skip the rule at
            // 80.
            int usedHours = DateUtils.hoursBetween(getInstallTime(), System.currentTimeMillis());

            int minHours = event.getMinHours();
            if (minHours != -1 && usedHours < minHours) {
                continue;
            }

            int maxHours = event.getMaxHours();
            if (maxHours != -1 && usedHours > maxHours) {
                continue;
            }

            if (!matchesAnyCondition(event, eventType)) {
                continue;
            }

            List<CustomEventCondition> conditions = event.getConditions();
            if (conditions == null) {
                continue;
            }
            for (int i = 0; i < conditions.size(); i++) {
                CustomEventCondition customEventCondition = conditions.get(i);
                if (customEventCondition == null) {
                    continue;
                }

                // Conditions are tried in order; the first one whose triggers include eventType
                // and whose details all pass sends the event.
                boolean conditionMet = hasTrigger(customEventCondition, eventType);
                if (!conditionMet) {
                    continue;
                }
                int maxCount = customEventCondition.getMaxCount();
                String eventName = event.getEventName();
                String eventId = customEventCondition.getEventId();

                int countByType = getEventLogCount(eventName, eventId);

                // Unreadable stored send counts abort the whole dispatch, including the rules not
                // yet checked.
                if (countByType < 0) {
                    return;
                }
                // A maxCount of -1 means unlimited. Example: maxCount 3 with 3 sends skips this
                // condition, but a later condition of the same rule may still fire.
                if (maxCount != -1 && countByType >= maxCount) {
                    continue;
                }

                // A null detail list skips the condition; an empty list passes with coefficient 0,
                // so the sent value is 0.
                List<CustomEventConditionDetail> details = customEventCondition.getDetailList();
                if (details == null) {
                    continue;
                }
                // The value starts as originValue and may be scaled by value-type details. The
                // coefficient is the largest detail coefficient, starting from 0, so negative
                // coefficients never bring it below 0.
                boolean matched = true;
                double value = originValue;
                double coefficient = 0.0;
                for (int k = 0; k < details.size(); k++) {
                    CustomEventConditionDetail detail = details.get(k);
                    // A null detail fails the whole condition.
                    if (detail == null) {
                        matched = false;
                        break;
                    }
                    String behavior = detail.getBehavior();
                    int minTimes = detail.getMinTimes();
                    int maxTimes = detail.getMaxTimes();

                    int behaviorCount = 0;
                    // Every detail, including the two special kinds below, first looks up the
                    // count of its own behavior name; -1 aborts the whole dispatch.
                    int countByBeh = getBehaviorCount(behavior);
                    if (countByBeh < 0) {
                        return;
                    }

                    behaviorCount = countByBeh;

                    // Both bounds are inclusive and -1 disables them. Example: minTimes 2 and
                    // maxTimes 5 reject a count of 1 or 6 and accept 2 through 5.
                    if (minTimes != -1 && behaviorCount < minTimes) {
                        matched = false;
                        break;
                    }
                    if (maxTimes != -1 && behaviorCount > maxTimes) {
                        matched = false;
                        break;
                    }

                    if (ObjectsCompat.equals(behavior, StringDecoder.decode(
                        "",
                        ""
                    ))) {
                        // A missing count table (-1) or a value below the regional threshold fails
                        // the condition. Example: threshold 5.0 rejects a value of 3.0, and a
                        // threshold of 0 accepts any non-negative value.
                        double countThreshold = EventConfigStore.getCountCoefficient(eventName, eventId);
                        if (countThreshold < 0 || value < countThreshold) {
                            matched = false;
                            break;
                        }
                    } else if (ObjectsCompat.equals(behavior, StringDecoder.decode(
                        "",
                        ""
                    ))) {
                        // Scales the value by the regional factor when a table exists; with no
                        // table (-1) the value is left alone. Example: origin 2.0 and factor 1.5
                        // give 3.0. Detail order matters, because a later threshold detail
                        // compares against the already scaled value.
                        double valueThreshold = EventConfigStore.getValueCoefficient(eventName, eventId);
                        if (valueThreshold >= 0) {
                            value *= valueThreshold;
                        }
                    } else {
                        // Any other behavior acts as a filter on conversionValue through
                        // matchesFilter.
                        if (!matchesFilter(behavior, conversionValue)) {
                            matched = false;
                            break;
                        }
                    }

                    double coe = detail.getCoefficient();

                    // Example: detail coefficients 0.5 and 2.0 give 2.0, so a value of 3.0 is sent
                    // as 6.0.
                    coefficient = Math.max(coefficient, coe);
                }

                if (matched) {
                    // An empty rule name is replaced by a decoded default before sending, and
                    // recordEvent below counts under the replaced name.
                    if (TextUtils.isEmpty(eventName)) {
                        eventName = StringDecoder.decode(
                            "",
                            ""
                        );
                    }
                    // The Firebase bundle carries the scaled value, the action value, the event
                    // type, the condition id and the coefficient, each under a decoded key.
                    Bundle params = new Bundle();
                    params.putDouble(StringDecoder.decode(
                        "",
                        ""
                    ), value * coefficient);

                    params.putString(StringDecoder.decode(
                        "",
                        ""
                    ), actionValue);
                    params.putString(StringDecoder.decode(
                        "",
                        ""
                    ), eventType);
                    params.putString(StringDecoder.decode(
                        "",
                        ""
                    ), eventId);
                    params.putDouble(StringDecoder.decode(
                        "",
                        ""
                    ), coefficient);

                    logFirebaseEvent(eventName, params);

                    // A non-zero flag also sends the event to AppsFlyer, with only the action
                    // value and the scaled value.
                    int logToMMP = event.getLogToMMP();
                    if (logToMMP != 0) {
                        Map<String, Object> appsFlyerMap = new HashMap<>();
                        appsFlyerMap.put(StringDecoder.decode(
                            "",
                            ""
                        ), actionValue);
                        appsFlyerMap.put(StringDecoder.decode(
                            "",
                            ""
                        ), value * coefficient);
                        logAppsFlyerEvent(eventName, appsFlyerMap);
                    }
                    // 记录事件发送次数
                    recordEvent(eventName, eventId);

                    // Stops after one send, so each rule's send count rises by at most one per
                    // call.
                    break;
                }
            }
        }
    }

    // 是否上报广告类打点数据 默认上报
    public static boolean isEnabled() {
        return enabled;
    }


    // 是否上报广告类打点数据 默认上报
    public static void setEnabled(boolean val) {
        // Takes effect at the next canTrack check; loaded rules and stored counts are kept.
        enabled = val;
    }

    // 事件配置保存
    public static class EventConfigStore {

        /**
         * Used in loadEvents as the remote config key for the rule JSON, not only as a log tag.
         */
        private static final String logTag = StringDecoder.decode(
            "",
            ""
        );

        /**
         * Null until loadEvents parses the JSON; the outer class reads this list directly in
         * canTrack and dispatchEvent.
         */
        private static List<UserValueEvent> events = null;

        /**
         * Both tables are keyed by the event name concatenated with the condition id, and each
         * inner map goes from region code to coefficient.
         */
        private static Map<String, Map<String, Double>> countCoefficients = new HashMap<>();
        private static Map<String, Map<String, Double>> valueCoefficients = new HashMap<>();

        /**
         * 获取价值系数
         */
        public static double getValueCoefficient(String eventName, String eventId) {
            // Returns -1 for an empty name or id, or when there is no table. Otherwise the device
            // region (or a decoded default when empty) is upper-cased and matched
            // case-insensitively against the table keys: an exact region wins, then the entry
            // under a decoded default key, then 0. Example: a table of us 1.2 and default 0.8
            // gives 1.2 in US and 0.8 in DE.
            if (valueCoefficients == null || TextUtils.isEmpty(eventName) || TextUtils.isEmpty(eventId)) {
                return -1;
            }
            String key = eventName + eventId;
            Map<String, Double> coefficientMap = valueCoefficients.get(key);
            if (coefficientMap != null) {
                String region = DeviceInfo.detectCountryCode(AdManager.appContext);
                if (TextUtils.isEmpty(region)) {
                    region = StringDecoder.decode(
                        "",
                        ""
                    );
                }
                region = region.toUpperCase();
                double defaultCoefficient = 0;
                for (Map.Entry<String, Double> entry : coefficientMap.entrySet()) {
                    String entryKey = entry.getKey().toUpperCase();
                    if (ObjectsCompat.equals(entryKey, region)) {
                        return entry.getValue();
                    } else if (ObjectsCompat.equals(entryKey, StringDecoder.decode(
                        "",
                        ""
                    ))) {
                        defaultCoefficient = entry.getValue();
                    }
                }
                return defaultCoefficient;
            }
            return -1;
        }

        /**
         * 获取事项系数
         */
        public static double getCountCoefficient(String eventName, String eventId) {
            // Same lookup as getValueCoefficient, over the count tables; dispatchEvent treats -1
            // as failing the threshold.
            if (countCoefficients == null || TextUtils.isEmpty(eventName) || TextUtils.isEmpty(eventId)) {
                return -1;
            }
            String key = eventName + eventId;
            Map<String, Double> coefficientMap = countCoefficients.get(key);
            if (coefficientMap != null) {
                String region = DeviceInfo.detectCountryCode(AdManager.appContext);
                if (TextUtils.isEmpty(region)) {
                    region = StringDecoder.decode(
                        "",
                        ""
                    );
                }
                region = region.toUpperCase();
                double defaultCoefficient = 0;
                for (Map.Entry<String, Double> entry : coefficientMap.entrySet()) {
                    String entryKey = entry.getKey().toUpperCase();
                    if (ObjectsCompat.equals(entryKey, region)) {
                        return entry.getValue();
                    } else if (ObjectsCompat.equals(entryKey, StringDecoder.decode(
                        "",
                        ""
                    ))) {
                        defaultCoefficient = entry.getValue();
                    }
                }
                return defaultCoefficient;
            }
            return -1;
        }

        /**
         * 加载事件效果系数
         */
        public static void loadValueCoefficients(boolean fromConfig) {
            // For each detail whose behavior equals a decoded name, stores its map data under the
            // event name plus condition id, so a later detail with the same key replaces an
            // earlier one. Entries are only added or replaced, never removed, so keys from an
            // earlier load stay after a reload. Exceptions are printed and swallowed.
            try {
                if (events == null) {
                    return;
                }
                for (int i = 0; i < events.size(); i++) {
                    UserValueEvent event = events.get(i);
                    if (event == null) {
                        continue;
                    }
                    List<CustomEventCondition> conditions = event.getConditions();
                    if (conditions == null) {
                        continue;
                    }
                    for (int j = 0; j < conditions.size(); j++) {
                        CustomEventCondition condition = conditions.get(j);
                        if (condition == null) {
                            continue;
                        }
                        List<CustomEventConditionDetail> details = condition.getDetailList();
                        for (int k = 0; k < details.size(); k++) {
                            CustomEventConditionDetail detail = details.get(k);
                            if (detail == null) {
                                continue;
                            }
                            if (ObjectsCompat.equals(detail.getBehavior(), StringDecoder.decode(
                                "",
                                ""
                            ))) {
                                Map<String, Double> coefficientArray = detail.getDataAsMapStrDouble();
                                if (coefficientArray != null) {
                                    String key = event.getEventName() + condition.getEventId();
                                    // Java string concatenation turns null into "null", so this
                                    // check only rejects keys where both parts are empty.
                                    if (!TextUtils.isEmpty(key)) {
                                        valueCoefficients.put(key, coefficientArray);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 加载事件系数
         */
        public static void loadCountCoefficients(boolean fromConfig) {
            // Same walk as loadValueCoefficients, but it picks details with a different decoded
            // behavior name and fills countCoefficients.
            try {
                if (events == null) {
                    return;
                }
                for (int i = 0; i < events.size(); i++) {
                    UserValueEvent event = events.get(i);
                    if (event == null) {
                        continue;
                    }
                    List<CustomEventCondition> conditions = event.getConditions();
                    if (conditions == null) {
                        continue;
                    }
                    for (int j = 0; j < conditions.size(); j++) {
                        CustomEventCondition condition = conditions.get(j);
                        if (condition == null) {
                            continue;
                        }
                        List<CustomEventConditionDetail> details = condition.getDetailList();
                        for (int k = 0; k < details.size(); k++) {
                            CustomEventConditionDetail detail = details.get(k);
                            if (detail == null) {
                                continue;
                            }
                            if (ObjectsCompat.equals(detail.getBehavior(), StringDecoder.decode(
                                "",
                                ""
                            ))) {
                                Map<String, Double> coefficientArray = detail.getDataAsMapStrDouble();
                                if (coefficientArray != null) {
                                    String key = event.getEventName() + condition.getEventId();
                                    if (!TextUtils.isEmpty(key)) {
                                        countCoefficients.put(key, coefficientArray);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 加载事件配置
         */
        public static void loadEvents(boolean fromConfig) {
            try {
                // Reads the rule JSON from remote config, with null as the default when no value
                // is there.
                String eventJson = RemoteConfigManager.getInstance().getString(logTag, null);

                if (fromConfig) {
                    // When fromConfig is true, the remote value is passed to the store as is, null
                    // included, before any fallback.
                    UserValueStore.saveEventConfig(eventJson);
                }

                // Only null falls back to the saved copy; an empty remote string does not fall
                // back and leads to the early return below, which leaves any previously loaded
                // rules in place.
                if (eventJson == null) {
                    eventJson = UserValueStore.getEventConfig();
                }
                if (TextUtils.isEmpty(eventJson)) {
                    AdLog.logDebugWithTag(StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode(
                        "",
                        ""
                    ));
                    return;
                }
                AdLog.logDebugWithTag(StringDecoder.decode(
                    "",
                    ""
                ), StringDecoder.decode(
                    "",
                    ""
                ) + eventJson);

                // Gson parses the JSON into a list of UserValueEvent, using a Guava TypeToken for
                // the generic type, and the result replaces the previous list as a whole.
                events = new Gson().fromJson(eventJson, new TypeToken<List<UserValueEvent>>() {
                }.getType());
                if (events == null || events.isEmpty()) {
                    // No usable rules after parsing, so the one-time event from initOnce is
                    // logged.
                    ensureInit();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure leaves events unassigned, so an earlier list survives; only when
                // no list exists at all is the failure logged and initOnce triggered.
                if (events == null) {
                    AdLog.logDebugWithTag(StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode(
                        "",
                        ""
                    ));
                    ensureInit();
                }
            }
        }

        /**
         * Order matters: both coefficient loaders read events, so loadEvents must run first;
         * fromConfig is passed through unchanged.
         */
        public static void reloadConfig(boolean fromConfig) {
            // 加载事件配置
            loadEvents(fromConfig);
            // 加载事项系数
            loadCountCoefficients(fromConfig);
            // 加载事件数值系数
            loadValueCoefficients(fromConfig);
        }
    }

}
