package app.strings;

import com.ai.photoart.fx.common.utils.AnalyticsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Tracks the user's way into a generation: the entry the user came from, the ads watched and the preview
 * shown. Each step is logged to analytics; the repositories send the current state along with their task
 * requests ({@link #getCommonParams()}).
 */
public final class AnalyticsTracker {

    public enum TrackEvent {
        STYLE_CLICK, STYLE_ITEM, RECOMMEND, RECOMMEND_CLICK, RECOMMEND_ITEM, BANNER, BANNER_CLICK, HOME_BANNER,
        TOOLBOX_ENTRY, TOOL_PREVIEW, EDIT_ACTION, CHANGE_PHOTO, RESULT_TOOL_OPEN, AI_REPAIR, CUSTOM_UPLOAD,
        PUSH_CLICK, POPUP_CLICK, PHOTO_SAVE, SAVE_PAGE, GENERATE, DISCOVER_STYLE_CLICK, AVATAR_EDIT,
        FACEME_GENERATE;

        public String eventName() {
            return name().toLowerCase(Locale.US);
        }
    }

    public enum AdType {
        INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL
    }

    private static volatile AnalyticsTracker instance;

    private final List<TrackEvent> pending = new ArrayList<>();
    private TrackEvent lastEvent;
    private AdType lastAdType;
    private String lastAdSlot;
    private int adRequests;
    private Boolean lastAdResult;
    private String lastPreview;

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    /** Logs the event now and remembers it as the latest entry. */
    public synchronized void track(TrackEvent event) {
        if (event == null) return;
        lastEvent = event;
        AnalyticsLogger.logSimpleEvent(event.eventName());
    }

    /** Keeps the event until {@link #report()}. */
    public synchronized void record(TrackEvent event) {
        if (event == null) return;
        lastEvent = event;
        pending.add(event);
    }

    /** Logs the events kept by {@link #record(TrackEvent)}. */
    public synchronized void report() {
        for (TrackEvent event : pending) {
            AnalyticsLogger.logSimpleEvent(event.eventName());
        }
        pending.clear();
    }

    public synchronized void trackAdShow(AdType adType, String slot) {
        lastAdType = adType;
        lastAdSlot = slot;
    }

    public synchronized void trackAdRequest() {
        adRequests++;
    }

    public synchronized void trackAdResult(boolean result) {
        lastAdResult = result;
    }

    public synchronized void trackPreview(String preview) {
        lastPreview = preview;
    }

    /** The tracked state, as request parameters (only what has been tracked; no null values). */
    public synchronized Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        if (lastEvent != null) params.put("entry", lastEvent.eventName());
        if (lastAdType != null) params.put("ad_type", lastAdType.name().toLowerCase(Locale.US));
        if (lastAdSlot != null) params.put("ad_slot", lastAdSlot);
        if (adRequests > 0) params.put("ad_requests", String.valueOf(adRequests));
        if (lastAdResult != null) params.put("ad_result", String.valueOf(lastAdResult));
        if (lastPreview != null) params.put("preview", lastPreview);
        return params;
    }
}
