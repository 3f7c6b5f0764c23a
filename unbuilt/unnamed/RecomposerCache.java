/*
 * Keeps one cached object per Context, created on the first request and reused afterwards, and
 * reads a view's composition context from its tag. Creation builds a flow that watches the system
 * animator duration scale setting through an observer on the main looper, and shares it as state
 * seeded with the current setting, which defaults to 1.0. The map is guarded by its own lock, so
 * concurrent first calls for one context create a single entry.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.compose.ui.R$id;

import java.util.LinkedHashMap;

import kotlin.coroutines.CoroutineContext;

public abstract class RecomposerCache {
    public static final LinkedHashMap recomposers = new LinkedHashMap<>();

    public static final Recomposer getRecomposer(Context context) {
        LinkedHashMap recomposers = RecomposerCache.recomposers;
        Recomposer recomposer;
        synchronized (recomposers) {
            Object cached = recomposers.get(context);
            if (cached == null) {
                // Follows the system animator duration scale setting
                ContentResolver resolver = context.getContentResolver();
                Uri uri = Settings.Global.getUriFor("animator_duration_scale");
                Channel channel = ParcelReader.create(-1, 6, null);
                Handler handler = ListUtils.fromLooper(Looper.getMainLooper());
                ChannelObserver observer = new ChannelObserver(channel, handler);
                ScaleSettingsFlow settingsFlow = new ScaleSettingsFlow(resolver, uri, observer, channel, context, null);
                WrappedFlow flow = new WrappedFlow(settingsFlow, 2);
                Scope scope = ResourceCloser.createDispatcher();
                StartPolicy policy = new StartPolicy(Long.MAX_VALUE);
                // The state is seeded with the value read now, so readers see the current scale
                // before the flow emits.
                Float scale = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F);
                SharingConfig config = AuthorLabel.share(flow, 1);
                MutableValueFlow state = ListUtils.stateOf(scale);
                CoroutineContext sharingContext = (CoroutineContext) config.context;
                Flow upstream = (Flow) config.upstream;
                StartMode mode;
                // The start mode depends only on whether the policy equals StartPolicies.eagerly:
                // DEFAULT if it does, otherwise UNDISPATCHED.
                if (policy.equals(StartPolicies.eagerly)) {
                    mode = StartMode.DEFAULT;
                } else {
                    mode = StartMode.UNDISPATCHED;
                }
                SharingBlock block = new SharingBlock(policy, upstream, state, scale, null);
                CoroutineContext coroutineContext = ContextUtils.combine(scope, sharingContext);
                CoroutineBase coroutine;
                if (mode == StartMode.LAZY) {
                    coroutine = new LazyCoroutine(coroutineContext, block);
                } else {
                    coroutine = new EagerCoroutine(coroutineContext, true);
                }
                coroutine.start(mode, coroutine, block);
                cached = new StateRef(state);
                recomposers.put(context, cached);
            }
            recomposer = (Recomposer) cached;
        }
        return recomposer;
    }

    public static final CompositionContext getCompositionContext(View view) {
        Object tag = view.getTag(R$id.androidx_compose_ui_view_composition_context);
        // A missing tag and a tag of another type both give null.
        return tag instanceof CompositionContext ? (CompositionContext) tag : null;
    }
}
