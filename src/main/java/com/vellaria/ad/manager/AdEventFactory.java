package com.vellaria.ad.manager;

/**
 * The events the ad layer posts on {@link rxbus.RxBus}; publishers and subscribers use these same classes.
 */
public final class AdEventFactory {

    private AdEventFactory() {
    }

    /** The ad SDK finished initializing (or gave up waiting): requests held back until then may run. */
    public static class ConfigChangedEvent {
        public final String source;

        public ConfigChangedEvent(String source) {
            this.source = source;
        }

        public static ConfigChangedEvent create(String source) {
            return new ConfigChangedEvent(source);
        }
    }

    /** The consent flow ended: ads may be requested. */
    public static class ConsentEvent {

        public static ConsentEvent create() {
            return new ConsentEvent();
        }
    }

    /** Load state of a native ad slot (1 loading, 2 loaded, 4 failed / no fill). */
    public static class AdStateEvent {
        public final String adUnitId;
        public final String placement;
        public final int state;

        public AdStateEvent(String adUnitId, String placement, int state) {
            this.adUnitId = adUnitId;
            this.placement = placement;
            this.state = state;
        }

        public static AdStateEvent create(String adUnitId, String placement, int state) {
            return new AdStateEvent(adUnitId, placement, state);
        }

        public static AdStateEvent of(String adUnitId, String placement, int state) {
            return new AdStateEvent(adUnitId, placement, state);
        }
    }

    /** A native ad of this unit was closed. */
    public static class AdClosedEvent {
        public final String adUnitId;

        public AdClosedEvent(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public static AdClosedEvent create(String adUnitId) {
            return new AdClosedEvent(adUnitId);
        }

        public static AdClosedEvent of(String adUnitId) {
            return new AdClosedEvent(adUnitId);
        }
    }

    /** A native ad of this unit was opened (clicked through). */
    public static class AdOpenedEvent {
        public final String adUnitId;

        public AdOpenedEvent(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public static AdOpenedEvent create(String adUnitId) {
            return new AdOpenedEvent(adUnitId);
        }

        public static AdOpenedEvent of(String adUnitId) {
            return new AdOpenedEvent(adUnitId);
        }
    }

    /** A native ad view showed the ad of this unit at this placement. */
    public static class AdShownEvent {
        public final String adUnitId;
        public final String placement;
        public final boolean firstShow;

        public AdShownEvent(String adUnitId, String placement, boolean firstShow) {
            this.adUnitId = adUnitId;
            this.placement = placement;
            this.firstShow = firstShow;
        }

        public static AdShownEvent create(String adUnitId, String placement, boolean firstShow) {
            return new AdShownEvent(adUnitId, placement, firstShow);
        }
    }

    /** Views showing this unit drop their shown state. */
    public static class AdResetEvent {
        public final String adUnitId;

        public AdResetEvent(String adUnitId) {
            this.adUnitId = adUnitId;
        }
    }
}
