/*
 * Each constructor fixes a kind code and a delegate, and each interface method casts the delegate
 * to the type it needs and forwards the call. Only logEvent, provide and onComplete branch on
 * kind; every other method assumes the delegate type its matching constructor supplied. Calling
 * such a method on an instance built for another kind fails with ClassCastException. Both fields
 * are final, so an instance keeps one role for its whole life.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.measurement.zzr;
import com.google.android.gms.internal.mlkit_common.zzlm;
import com.google.android.gms.internal.mlkit_common.zzmv;
import com.google.android.gms.internal.mlkit_common.zzmw;
import com.google.android.gms.internal.mlkit_common.zzne;
import com.google.android.gms.internal.mlkit_common.zzry;
import com.google.android.gms.internal.mlkit_common.zzsk;
import com.google.android.gms.internal.mlkit_translate.zznh;
import com.google.android.gms.internal.mlkit_translate.zzoq;
import com.google.android.gms.internal.mlkit_translate.zzor;
import com.google.android.gms.internal.mlkit_translate.zzoz;
import com.google.android.gms.internal.mlkit_translate.zzup;
import com.google.android.gms.internal.mlkit_translate.zzvd;
import com.google.android.gms.internal.mlkit_translate.zzvy;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.nl.translate.R$xml;

import java.lang.reflect.InvocationHandler;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;

/*
 * Shared implementation of many callback interfaces; the kind selects the behaviour
 * of the methods that are used by more than one caller.
 */
public final class DelegatingHandler implements ConnectionListener, MenuBuilderCallback, ConsentService, TypedCodec, WebMessageListenerBoundaryInterface, FlingHandler, SpecProvider, OnCompleteListener, zzr, InstanceProvider, Continuation {

	/**
	 * Kinds set by the typed constructors: 0 long list, 1 fling decay config, 2 remote config
	 * store, 6 result container, 7 value holder, 8 status listener, 9 spring spec, 10 view
	 * overlay, 17 client; other values come only from the generic constructor.
	 */
	public final int kind;
	/**
	 * Object the interface methods forward to; its runtime type must match the cast used by
	 * whichever method is called.
	 */
	public final Object delegate;

    // Copies the initial values into a growable long list.
    public DelegatingHandler(long[] values) {
		this.kind = 0;
		LongArrayList list;
		if (values != null) {
			// Copies the input, so later changes to the caller's array do not reach the list.
			long[] copy = Arrays.copyOf(values, values.length);
			list = new LongArrayList(copy.length);
			// Appends by using the current size as the insertion point; the negative check below
			// can only fire if that size is negative.
			int insertIndex = list.size;
			if (insertIndex < 0) {
				ErrorLogger.reportInvalidIndex("");
				// If reportInvalidIndex returns, throw null still ends the constructor with a
				// NullPointerException.
				throw null;
			}
			if (copy.length != 0) {
				int requiredCapacity = copy.length + insertIndex;
				long[] content = list.content;
				if (content.length < requiredCapacity) {
					// Grows to the larger of the required size and one and a half times the
					// current length; for example, length 10 needing 11 slots grows to max(11, 15)
					// = 15, while needing 20 grows to 20.
					list.content = Arrays.copyOf(content, Math.max(requiredCapacity, content.length * 3 / 2));
				}
				long[] grownContent = list.content;
				int size = list.size;
				// Moves elements from insertIndex onward up by copy.length to open a gap; on this
				// append path insertIndex equals size, so the move is skipped.
				if (insertIndex != size) {
					ArrayCopier.copyInto(grownContent, grownContent, copy.length + insertIndex, insertIndex, size);
				}
				ArrayCopier.copyInto(copy, grownContent, insertIndex, 0, copy.length);
				list.size += copy.length;
			}
		} else {
			// A null input yields an empty list with room for 16 values.
			list = new LongArrayList(16);
		}
		this.delegate = list;
	}

    public DelegatingHandler(RemoteConfigStore store) {
		this.kind = 2;
        store.getClass();
		this.delegate = store;
	}

    public DelegatingHandler(ViewGroup group) {
		this.kind = 10;
		this.delegate = group.getOverlay();
	}

    public DelegatingHandler(DensityProvider densityProvider) {
		this.kind = 1;
        float friction = FlingDefaults.scrollFriction;

        FlingDecayConfig config = new FlingDecayConfig();

        config.friction = friction;

        float density = densityProvider.getDensity();
        float decelerationRate = SplineConstants.decelerationRate;

        // Scales the coefficient linearly with screen density; at density 2.0 it is 2 × 386.0878 ×
        // 160 × 0.84 ≈ 103780.4.
        config.physicalCoefficient = density * 386.0878f * 160.0f * 0.84f;

		this.delegate = config;
	}

    public DelegatingHandler(ValueHolder holder) {
		this.kind = 7;
        holder.getClass();
		this.delegate = holder;
	}

    public DelegatingHandler(Object delegate, int kind) {
		this.kind = kind;
		this.delegate = delegate;
	}

    public DelegatingHandler(zzvy client) {
		this.kind = 17;
		this.delegate = client;
		client.zzi(R$xml.rapid_response_client_defaults);
	}

    public DelegatingHandler(float dampingRatio, float stiffness) {
		this.kind = 9;
		this.delegate = new SpringAnimationSpec(dampingRatio, stiffness, 0.01f);
	}

    public DelegatingHandler(StatusListener listener) {
		this.kind = 8;
        listener.getClass();
		this.delegate = listener;
	}

    public DelegatingHandler(MethodReference first, MethodReference second) {
		this.kind = 6;
		this.delegate = new ResultContainer(25, first, second);
	}

    /**
     * The default branch expects a MeasurementService and the kind 23 branch a
     * MeasurementController. A missing app id is an error for the service but the expected case
     * for the controller.
     */
    public void logEvent(String appId, String eventName, Bundle eventParams) {
		switch (this.kind) {
			default: {

				MeasurementService service = (MeasurementService) this.delegate;

				// TextUtils.isEmpty treats null and the empty string alike, so both take this
				// error path.
				if (TextUtils.isEmpty(appId)) {

					MeasurementHub measurementHub =
							service.hub;

					// Without a hub, a missing app id is dropped without any log.
					if (measurementHub != null) {

						MeasurementLogger measurementLogger =
								measurementHub.logger;

						MeasurementHub.checkInitialized(measurementLogger);

						measurementLogger.error.logWithArg(
								eventName,
								"AppId not known when logging event"
						);
					}

					return;
				}

				// The event is handed to the service scheduler inside a task that also holds this
				// handler, so it is logged later on that scheduler, not on the calling thread.
				service.scheduler().post(
						new DeferredTask(
								this,
								appId,
								eventName,
								eventParams,
								11
						)
				);

				return;
			}
			case 23: {
				MeasurementController measurementController = (MeasurementController) this.delegate;

				if (TextUtils.isEmpty(appId)) {

					MeasurementHub mh = (MeasurementHub)
							measurementController.hub;

					// Fails with NullPointerException if the hub has no clock, even though the
					// timestamp comes from System.currentTimeMillis.
					mh.clock.getClass();

					// Logs an "_err" event with origin "auto", passing the caller's parameters and
					// the current time.
					measurementController.logEventInternal("auto", "_err", eventParams, true, true, System.currentTimeMillis());
				} else {
					measurementController.getClass();
					// A non-empty app id is rejected on this side and reported as an illegal
					// state.
					ErrorLogger.reportIllegalState("Unexpected call on client side");
				}
				return;
			}
		}
	}

    @Override
    public AnimationSpecBase get(int index) {
		// Ignores index and returns the single spring spec built by the (dampingRatio, stiffness)
		// constructor.
		return (SpringAnimationSpec) this.delegate;
	}

    @Override
    public String[] getSupportedFeatures() {
		return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
	}

    @Override
	public boolean onMenuItemSelected(PresenterState menuHelper, MenuItem link) {
		// Always reports the selection as not handled.
		return false;
	}

    @Override
    public void updateMenu(PresenterState menu) {

		Toolbar button = (Toolbar) this.delegate;

		// Skips the providers when presenter b exists and its m() returns true; a null presenter
		// lets them run.
		androidx.appcompat.widget.b menuPresenter = button.a.l0;

		if (menuPresenter == null || !menuPresenter.m()) {
			// Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or removed
			// during the loop do not disturb it.
			Iterator<MenuCallbackProvider> iterator =
					((CopyOnWriteArrayList<MenuCallbackProvider>)
							button.y0.b).iterator();

			while (iterator.hasNext()) {
				((FragmentMenuProvider)
						iterator.next()).host.prepareOptionsMenu(menu);
			}
		}

		// Forwarded whether or not the providers ran; a null G0 is skipped.
		MultiCallback menuHelper = button.G0;

		if (menuHelper != null) {
			menuHelper.updateMenu(menu);
		}
	}

	@Override
	public void handleStatus(ConsentItem2 consentManagerData) {
		StatusListener listener = (StatusListener) this.delegate;
		listener.onStatus(consentManagerData);
	}

    @Override
    public void onConnectionSuspended(int hmac) {
		ConnectionCallbacks connectBundle = (ConnectionCallbacks) this.delegate;
		connectBundle.onConnectionSuspended(hmac);
	}


    @Override
    public void onConnected2(Bundle arbitrary) {
		ConnectionCallbacks connectBundle = (ConnectionCallbacks) this.delegate;
		// The bundle is not passed on; the delegate's onConnected takes no arguments.
		connectBundle.onConnected();
	}

    @Override
    public Object provide() {
		switch (this.kind) {
			case 22: {
				// Kind 22 unwraps another provider. A null result is reported through
				// reportNullProvision, and null is returned if that call returns.
				ModelComponent remoteModel = (ModelComponent) ((InstanceProvider) this.delegate).provide();
				if (remoteModel == null) {
					Preconditions2.reportNullProvision("Cannot return null from a non-@Nullable @Provides method");
					remoteModel = null;
				}
				return remoteModel;
			}
			default: {
				// Every other kind builds a new ContextComponent on each call, from the context
				// held by the delegate's target.
				Context context = ((ContextHolder) ((MultiCallback) this.delegate).target).context;
				return new ContextComponent(context);
			}
		}
	}

    @Override
    public void onComplete(Task task) {
		// Kinds 19 and 18 log a remote-model delete event for custom and base-translate models
		// respectively, with the task's success as its flag.
		switch (this.kind) {
			case 19: {
				CustomModelManager modelManager = (CustomModelManager) this.delegate;
				boolean successful = task.isSuccessful();
				zzmw event = new zzmw();
				zzlm deleteEvent = new zzlm();
				deleteEvent.zzb(zzne.CUSTOM);
				deleteEvent.zza(successful);
				event.zze(deleteEvent.zzc());
				zzry wrappedEvent = zzsk.zzf(event);
				modelManager.logger.zzd(wrappedEvent, zzmv.REMOTE_MODEL_DELETE_ON_DEVICE);
				return;
			}
			case 18: {
				TranslateModelManager modelManager = (TranslateModelManager) this.delegate;
				boolean successful = task.isSuccessful();
				zzor event = new zzor();
				zznh deleteEvent = new zznh();
				deleteEvent.zzb(zzoz.BASE_TRANSLATE);
				deleteEvent.zza(successful);
				event.zzf(deleteEvent.zzc());
				zzup wrappedEvent = zzvd.zzf(event);
				modelManager.logger.zzd(wrappedEvent, zzoq.REMOTE_MODEL_DELETE_ON_DEVICE);
				return;
			}
			default: {
				((CountDownLatch) this.delegate).countDown();
				return;
			}
		}
	}


    @Override
	public void onPostMessage(WebView view, InvocationHandler webMessage, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
		WebMessagePayload webMessageCompat = WebMessageAdapter.fromBoundary((WebMessageBoundaryInterface) BoundaryCaster.castTo(WebMessageBoundaryInterface.class, webMessage));
		// Messages the adapter cannot convert come back as null and are dropped without reaching
		// the listener.
		if (webMessageCompat != null) {
			IsomorphicObjectBoundaryInterface replyProxy2 = (JsReplyProxyBoundaryInterface) BoundaryCaster.castTo(JsReplyProxyBoundaryInterface.class, replyProxy);

			// Gets the peer attached to the boundary reply proxy, building one with PeerFactory if
			// needed, so the listener receives the compat reply type.
			ReplyProxy peer = (ReplyProxy) replyProxy2.getOrCreatePeer(
					new PeerFactory(replyProxy2, 1));

			PostMessageListener mygService = (PostMessageListener) this.delegate;
			mygService.onPostMessage(view, webMessageCompat, sourceOrigin, isMainFrame, peer);
		}
	}

    @Override
    public Object then(Task task) throws ModelException {
		ModelLoader loader = (ModelLoader) this.delegate;

		ModelFileLoader fileLoader = loader.fileLoader;

		ModelLog log = ModelLoader.logger;

		// On success the result is passed through; the cast requires it to be null or a Void.
		if (task.isSuccessful()) {
			return (Void) task.getResult();
		}
		try {
			log.debug("Try to load newly downloaded model file.");
			if (fileLoader.loadNewModel() == null) {
				// Throwing here sends a null load into the same fallback as a ModelException from
				// loadNewModel.
				throw new ModelException("Newly downloaded model file could not be loaded.");
			}
		} catch (ModelException e) {
			log.debug("Loading existing model file.");
			// The method returns null if either the new or the existing model loads, and throws
			// only when both fail.
			if (!fileLoader.loadExistingModel()) {
				ModelLoader.logger.debug("No existing model file");
				throw new ModelException("No existing model file");
			}
		}
		return null;
	}

    @Override
    public Object animateFling(FlingAnimationScope animationScope, Float high, Float initialVelocity, Function1 deferredConfig, CoroutineContinuation visualEffectOptions) {

		float highValue =
				high.floatValue();

		float velocity =
				initialVelocity.floatValue();

		// The fling starts at position 0 with the given initial velocity.
		AnimationStateHolder state = AnimationStates.create(0.0f, velocity, 28);

		float magnitude = Math.abs(highValue);

		// The target takes its magnitude from high and its sign from the velocity; for example,
		// high 300 with velocity -50 aims at -300, and zero velocity aims at 0.
		Object result = FlingRunner.run(
				animationScope,
				Math.signum(velocity) *
						magnitude,
				highValue,
				state,
				(DecaySpec) this.delegate,
				deferredConfig,
				visualEffectOptions
		);

		// The suspension marker is returned as is so the caller's coroutine suspends; any other
		// value is the finished fling result.
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		return (FlingResult) result;
	}

    @Override
    public void zza(int eventTypeInt, String eventType, List params, boolean paramsFound, boolean hasValidParams) {

		MeasurementBase component =
				(LoggingComponent) this.delegate;

		// Maps the 1-based event type to a channel: 1 is debug, 2 is error, 4 is verbose and 5 is
		// warning, and any other value, including 3, is info. For 2 and 5, paramsFound picks the
		// monitored channel, and otherwise invalid params pick the not-monitored one.
		int level = eventTypeInt - 1;

		Logger2 measurementLogger;

		if (level != 0) {
			if (level != 1) {
				if (level != 3) {
					if (level != 4) {
						MeasurementLogger logger = ((MeasurementHub) component.hub).logger;
						MeasurementHub.checkInitialized(logger);
						measurementLogger = logger.info;
					} else if (paramsFound) {
						MeasurementLogger logger = ((MeasurementHub) component.hub).logger;
						MeasurementHub.checkInitialized(logger);
						measurementLogger = logger.warningMonitored;
					} else if (!hasValidParams) {
						MeasurementLogger logger = ((MeasurementHub) component.hub).logger;
						MeasurementHub.checkInitialized(logger);
						measurementLogger = logger.warningNotMonitored;
					} else {
						MeasurementLogger logger = ((MeasurementHub) component.hub).logger;
						MeasurementHub.checkInitialized(logger);
						measurementLogger = logger.warning;
					}
				} else {
					MeasurementLogger logger = ((MeasurementHub) component.hub).logger;
					MeasurementHub.checkInitialized(logger);
					measurementLogger = logger.verbose;
				}
			} else if (paramsFound) {
				MeasurementLogger logger = ((MeasurementHub) component.hub).logger;
				MeasurementHub.checkInitialized(logger);
				measurementLogger = logger.errorMonitored;
			} else if (!hasValidParams) {
				MeasurementLogger logger = ((MeasurementHub) component.hub).logger;
				MeasurementHub.checkInitialized(logger);
				measurementLogger = logger.errorNotMonitored;
			} else {
				MeasurementLogger logger = ((MeasurementHub) component.hub).logger;
				MeasurementHub.checkInitialized(logger);
				measurementLogger = logger.error;
			}
		} else {
			MeasurementLogger logger = ((MeasurementHub) component.hub).logger;
			MeasurementHub.checkInitialized(logger);
			measurementLogger = logger.debug;
		}

		int paramCount = params.size();

		// Passes at most three parameters. With none, or with more than three, only the event type
		// is logged; for example, four parameters are all dropped.
		switch (paramCount) {

			default: {
				measurementLogger.log(eventType);
				break;
			}

			case 3: {
				measurementLogger.logWithThreeArgs(eventType, params.get(0), params.get(1), params.get(2));
				break;
			}

			case 2: {
				// With two parameters, the event type goes between them in the argument list.
				measurementLogger.logWithTwoArgs(params.get(0), eventType, params.get(1));
				break;
			}

			case 1: {
				measurementLogger.logWithArg(params.get(0), eventType);
				break;
			}
		}
	}

    @Override
    public Object deserialize(Class clazz, String rawString) {
		rawString.getClass();
		clazz.getClass();
		// Any exception while finding the serializer or decoding yields null, but null arguments
		// still throw before the try.
		try {
            JsonFormat client = (DefaultJsonFormat) this.delegate;
			return client.decodeFromString(rawString, (KSerializer) AppIdProvider.serializerFor(client.serializersModule, clazz));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String serialize(Object jsonObject, Class clazz) {
		clazz.getClass();
		JsonFormat client = (DefaultJsonFormat) this.delegate;
		// Unlike deserialize, encoding failures reach the caller.
		return client.encodeToString((KSerializer) AppIdProvider.serializerFor(client.serializersModule, clazz), jsonObject);
	}

}
