/*
 * Builds analytics contexts for media playback events and sends each event through a shared
 * tracker. processEvent is the entry point and runs under a lock. It folds the state change and
 * the event's own effect into the player state, updates the ad entities, passes the event to media
 * tracking and sets the ping flags. It then tracks the event, may add a progress event for a newly
 * reached milestone, and only then clears ended ads or breaks. trackEvent turns the current state
 * into self-describing contexts appended to the event, and a Timer from the constructor runs a
 * PingTask when a ping config is given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class EventTracker {
    public final TrackerHolder trackerHolder;
    public final RequestParams mediaTracking;
    public final RequestConfig pingConfig;
    /**
     * Progress percentages at which a progress event is due. When null, hasDueMilestone always
     * returns false.
     */
    public final List milestones;
    public final List extraContexts;
    /**
     * Current player state. It starts with every field null and is changed by mergeFrom and by
     * events that implement StateModifier.
     */
    public final MediaPlayerEntity state;
    /**
     * Holds the current ad and ad break. processEvent clears them only after the matching end or
     * skip event has been tracked.
     */
    public final MasterKeyBuilder entityState;
    /**
     * Milestones already reported, so each value yields at most one progress event. Nothing here
     * ever removes entries.
     */
    public final ArrayList firedMilestones;
    /**
     * True between a tracked session start and the next session end, and used to drop duplicate
     * starts.
     */
    public boolean sessionActive;

    public EventTracker(String mediaId, TrackerHolder trackerHolder, MediaPlayerEntity playerEntity, RequestParams mediaTracking, RequestConfig pingConfig, List milestones, List extraContexts) {
        // Null check only: getClass throws NullPointerException when mediaId is null. The id
        // itself is not stored.
        mediaId.getClass();
        this.trackerHolder = trackerHolder;
        this.mediaTracking = mediaTracking;
        this.pingConfig = pingConfig;
        this.milestones = milestones;
        this.extraContexts = extraContexts;
        this.state = new MediaPlayerEntity(null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null);
        this.entityState = new MasterKeyBuilder(6, (char) 0);
        this.firedMilestones = new ArrayList();

        // Seeds the all-null state with the caller's initial player values.
        if (playerEntity != null) {
            this.state.mergeFrom(playerEntity);
        }
        // With a ping config, a Timer runs a PingTask built from the config and a handler bound to
        // this tracker. The timer is stored in the adapter that becomes the config's callback.
        if (pingConfig != null) {
            ClickHandlerLambda handler = new ClickHandlerLambda(this, 11);
            DelegatingAdapter adapter = new DelegatingAdapter(22);
            pingConfig.callback = adapter;
            PingTask task = new PingTask(pingConfig, handler);
            // The first delay and the period are both maxItems seconds, so 30 gives 30000 ms. The
            // long literal keeps the product from overflowing int, and Timer.schedule throws
            // IllegalArgumentException for a period of zero or less.
            long periodMs = pingConfig.maxItems * 1000L;
            Timer timer = new Timer();
            adapter.delegate = timer;
            timer.schedule(task, periodMs, periodMs);
        }
    }

    /**
     * Attaches the player, session, ad, ad break and extra contexts, in that order, to the event's
     * own context list and then sends the event. Because the event object is changed, tracking it
     * twice adds the contexts again. This method takes no lock itself; processEvent calls it while
     * holding one.
     */
    public final void trackEvent(Event event) {
        // A second start while a session is active is dropped entirely, before any context is
        // built.
        if (event instanceof SessionStartEvent) {
            if (this.sessionActive)
                return;
            this.sessionActive = true;
        } else if (event instanceof SessionEndEvent) {
            this.sessionActive = false;
        }

        // The entities are added to the event's own context list
        ArrayList genericContexts = event.contexts;
        MediaPlayerEntity state = this.state;

        // A missing currentTime, ended or paused gets 0.0, false or true. Other null fields stay
        // null and are removed by the loop below.
        Pair[] playerParams = new Pair[] {
                new Pair("currentTime", state.currentTime != null ? state.currentTime.doubleValue() : 0.0),
                new Pair("duration", state.duration),
                new Pair("ended", state.ended != null ? state.ended.booleanValue() : false),
                new Pair("fullscreen", state.fullscreen),
                new Pair("livestream", state.livestream),
                new Pair("label", state.label),
                new Pair("loop", state.loop),
                new Pair("mediaType", state.mediaType != null ? state.mediaType.toString() : null),
                new Pair("muted", state.muted),
                new Pair("paused", Boolean.valueOf(state.paused != null ? state.paused.booleanValue() : true)),
                new Pair("pictureInPicture", state.pictureInPicture),
                new Pair("playerType", state.playerType),
                new Pair("playbackRate", state.playbackRate),
                new Pair("quality", state.quality),
                new Pair("volume", state.volume)
        };

        Map params = MapUtils.ofPairs(playerParams);
        // Copies only non-null values, keeping the map's iteration order, so absent fields are
        // left out of the schema payload.
        Map prunedParams = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            if (entry.getValue() != null) {
                prunedParams.put(entry.getKey(), entry.getValue());
            }
        }

        SelfDescribingJson mediaPlayerContext = new SelfDescribingJson("iglu:com.snowplowanalytics.snowplow/media_player/jsonschema/2-0-0", prunedParams);
        SelfDescribingJson mediaSessionContext = null;

        // The session context exists only when media tracking is set. Its session and stats must
        // then be non-null, or the getClass calls below throw.
        if (this.mediaTracking != null) {
            ConsentSnapshot snap = (ConsentSnapshot) this.mediaTracking.session;
            MediaCounters counters = (MediaCounters) this.mediaTracking.stats;

            snap.getClass();
            counters.getClass();

            // Ad counters appear only when above zero. avgPlaybackRate is left out at exactly 1.0
            // and is otherwise cut, not rounded, to three decimals: 1.23456 gives (int) 1234.56 =
            // 1234, so 1.234. contentWatched treats the number of entries in watchedSeconds as
            // seconds.
            Pair[] sessionParams = new Pair[] {
                new Pair("mediaSessionId", (String) snap.mediaSessionId),
                new Pair("startedAt", AndroidUtils.formatIsoUtc((Date) snap.startedAt)),
                new Pair("pingInterval", (Integer) snap.pingInterval),
                new Pair("timePlayed", ConsentSnapshot.toSeconds(counters.timePlayed)),
                new Pair("timePaused", ConsentSnapshot.toSeconds(counters.timePaused)),
                new Pair("timePlayedMuted", ConsentSnapshot.toSeconds(counters.timePlayedMuted)),
                new Pair("timeSpentAds", ConsentSnapshot.toSeconds(counters.timeSpentAds)),
                new Pair("timeBuffering", ConsentSnapshot.toSeconds(counters.timeBuffering)),
                new Pair("ads", counters.ads > 0 ? Integer.valueOf(counters.ads) : null),
                new Pair("adBreaks", counters.adBreaks > 0 ? Integer.valueOf(counters.adBreaks) : null),
                new Pair("adsSkipped", counters.adsSkipped > 0 ? Integer.valueOf(counters.adsSkipped) : null),
                new Pair("adsClicked", counters.adsClicked > 0 ? Integer.valueOf(counters.adsClicked) : null),
                new Pair("avgPlaybackRate", counters.getAveragePlaybackRate() == 1.0 ? null
                        : (Double) Double.valueOf(((int) (counters.getAveragePlaybackRate() * 1000.0)) / 1000.0)),
                new Pair("contentWatched", ConsentSnapshot.toSeconds(DurationUtils.toDuration(counters.watchedSeconds.size(), TimeUnitType.SECONDS)))
            };

            Map rawSessionMap = MapUtils.ofPairs(sessionParams);
            Map prunedSessionMap = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) rawSessionMap.entrySet()) {
                if (entry.getValue() != null) {
                    prunedSessionMap.put(entry.getKey(), entry.getValue());
                }
            }
            mediaSessionContext = new SelfDescribingJson(BundleFactory.MEDIA_SESSION, prunedSessionMap);
        }

        // Player context first, then session context. The session slot is null when media tracking
        // is off.
        List coreContexts = ListUtils.listOf(new SelfDescribingJson[]{mediaPlayerContext, mediaSessionContext});

        MasterKeyBuilder eventState = this.entityState;
        AdRecord ad = (AdRecord) eventState.ad;
        SelfDescribingJson adContext = null;

        // The ad and ad break contexts are built only while entityState holds them, so they appear
        // from the start event up to the clearing step in processEvent.
        if (ad != null) {
            Pair[] adParams = new Pair[] {
                new Pair("adId", ad.adId),
                new Pair("name", ad.name),
                new Pair("creativeId", ad.creativeId),
                new Pair("podPosition", ad.podPosition),
                new Pair("duration", ad.duration),
                new Pair("skippable", ad.skippable)
            };
            Map rawAdMap = MapUtils.ofPairs(adParams);
            Map prunedAdMap = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) rawAdMap.entrySet()) {
                if (entry.getValue() != null) {
                    prunedAdMap.put(entry.getKey(), entry.getValue());
                }
            }
            adContext = new SelfDescribingJson(BundleFactory.AD, prunedAdMap);
        }

        SelfDescribingJson adBreakContext = null;
        AdBreakData adBreak = (AdBreakData) eventState.adBreak;

        if (adBreak != null) {
            Pair[] breakParams = new Pair[] {
                new Pair("breakId", adBreak.breakId),
                new Pair("name", adBreak.name),
                new Pair("startTime", adBreak.startTime),
                new Pair("breakType", adBreak.breakType != null ? adBreak.breakType.toString() : null),
                new Pair("podSize", adBreak.podSize)
            };
            Map rawBreakMap = MapUtils.ofPairs(breakParams);
            Map prunedBreakMap = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) rawBreakMap.entrySet()) {
                if (entry.getValue() != null) {
                    prunedBreakMap.put(entry.getKey(), entry.getValue());
                }
            }
            adBreakContext = new SelfDescribingJson(BundleFactory.AD_BREAK, prunedBreakMap);
        }

        List stateContexts = ListUtils.listOf(new SelfDescribingJson[]{adContext, adBreakContext});
        // CollectionsKt.I is applied to the core and state lists, and again with the extras. The
        // extras default to the empty list when none were given.
        List combinedState = CollectionsKt.I(coreContexts, stateContexts);

        List extras = this.extraContexts;
        if (extras == null) {
            extras = EmptyList.INSTANCE;
        }

        List allContexts = CollectionsKt.I(combinedState, extras);
        // Adds to event.contexts itself, so the contexts travel inside the event to the tracker.
        genericContexts.addAll(allContexts);

        Tracker tracker = (Tracker) this.trackerHolder.tracker;
        // A missing tracker instance only produces a warning. getTrackerInstance is still called
        // below.
        if (tracker.trackerInstance == null) {
            int logLevel = AppUtils.LOG_LEVEL;
            io.sentry.android.core.o0.d("uw4",
                    "Recreating tracker instance after it was removed. This will not be supported in future versions.");
        }

        tracker.getTrackerInstance().track(event);
    }

    /**
     * Returns true at most once per milestone. While playing, it finds the highest milestone at or
     * below current progress and reports it if it has not fired yet. With milestones 10, 25 and 50
     * and progress 60, only 50 fires on that call; 10 and 25 are not reported then.
     */
    public final boolean hasDueMilestone() {
        MediaPlayerEntity state = this.state;
        Boolean paused = state.paused;
        // Only an explicit paused of false counts as playing. A null paused flag is treated as
        // paused.
        if (Boolean.valueOf(paused != null ? !paused.booleanValue() : false).booleanValue()) {
            Iterable milestones = this.milestones;
            if (milestones != null) {
                Integer progress = state.getProgressPercent();
                if (progress != null) {
                    int progVal = progress.intValue();
                    ArrayList settable = new ArrayList();
                    for (Object element : milestones) {
                        // Collects every milestone at or below the current progress percent.
                        if (((Number) element).intValue() <= progVal) {
                            settable.add(element);
                        }
                    }

                    if (!settable.isEmpty()) {
                        Iterator iterator = settable.iterator();
                        if (iterator.hasNext()) {
                            Object maxElement = iterator.next();
                            while (iterator.hasNext()) {
                                Object next = iterator.next();
                                if (((Comparable) maxElement).compareTo((Comparable) next) < 0) {
                                    maxElement = next;
                                }
                            }

                            int maxMilestone = ((Number) maxElement).intValue();
                            ArrayList tracked = this.firedMilestones;
                            // Records the milestone before returning true, so a repeat call at the
                            // same progress returns false.
                            if (!tracked.contains(Integer.valueOf(maxMilestone))) {
                                tracked.add(Integer.valueOf(maxMilestone));
                                return true;
                            }
                        } else {
                            Exceptions.throwEmpty();
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Serializes all player updates on this object, and the order matters. State is updated before
     * tracking so the contexts reflect the event. Ad entities are cleared after tracking so end
     * and skip events still carry them.
     */
    public final void processEvent(Event event, MediaPlayerEntity stateChange, AdRecord ad, AdBreakData adBreak) {
        synchronized (this) {
            if (stateChange != null) {
                this.state.mergeFrom(stateChange);
            }

            // Events that implement StateModifier apply their effect after the explicit state
            // change, so their writes stand last.
            StateModifier modifier = event instanceof StateModifier ? (StateModifier) event : null;
            if (modifier != null) {
                modifier.applyTo(this.state);
            }

            MasterKeyBuilder eventState = this.entityState;
            eventState.update(event, this.state, ad, adBreak);

            RequestParams mediaTracking = this.mediaTracking;
            if (mediaTracking != null) {
                mediaTracking.track(event, this.state, adBreak);
            }

            RequestConfig pingConfig = this.pingConfig;
            // The ping config's enabled flag is set to the paused value, with null taken as
            // paused. Once playback is running, the retry count goes back to zero.
            if (pingConfig != null) {
                Boolean paused = this.state.paused;
                if (paused == null) {
                    paused = Boolean.TRUE;
                }
                pingConfig.enabled = paused;

                if (paused.equals(Boolean.FALSE)) {
                    pingConfig.retryCount = 0;
                }
            }

            if (event != null) {
                trackEvent(event);
            }

            // Checked after the event itself, so a progress event follows the event that moved
            // progress past a milestone.
            if (hasDueMilestone()) {
                trackEvent(new ProgressEvent(this.state.getProgressPercent()));
            }

            // An ad break end clears both the break and the ad position. An ad end or skip clears
            // only the ad.
            if (event instanceof AdBreakEndEvent) {
                eventState.adBreak = null;
                eventState.adPosition = 0;
            } else if (event instanceof AdEndEvent ? true : event instanceof AdSkipEvent) {
                eventState.ad = null;
            }
        }
    }
}
