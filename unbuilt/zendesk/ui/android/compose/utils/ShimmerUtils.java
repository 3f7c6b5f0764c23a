/*
 * Builds Compose modifiers and a shimmer painter from a composer's remembered slots. The shimmer
 * modifier picks landscape or portrait theme insets by screen orientation and appends an insets
 * modifier to the given chain. The click modifier remembers one function and passes it to a
 * clickable-style builder. The painter method remembers, in a fixed order, a clock, a repeating
 * 0-to-1 progress animation, its start and dispose effects, and a painter keyed on two long
 * values. It then copies the current progress into the painter. The composer hands out slots by
 * position, so these remember calls must run in the same order on every composition.
 */
package zendesk.ui.android.compose.utils;

import android.content.res.Configuration;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import unnamed.ComposerInstance;
import unnamed.ComposerSentinels;
import unnamed.ContentSetterHelper;
import unnamed.EasingCurve;
import unnamed.Easings;
import unnamed.EmptyMarker;
import unnamed.EmptyModifier;
import unnamed.InsetsFunction;
import unnamed.InsetsHolder;
import unnamed.InsetsModifier;
import unnamed.InsetsValue;
import unnamed.ModifierChain;
import unnamed.MultiActionFunction;
import unnamed.PainterBase;
import unnamed.PlatformLocals;
import unnamed.ProgressAnimation;
import unnamed.ProgressEffect;
import unnamed.RepeatBehavior;
import unnamed.RepeatingTiming;
import unnamed.RoleFlags;
import unnamed.SerializerSupplier;
import unnamed.ShimmerClock;
import unnamed.SideFilteredInsets;
import unnamed.ThemeInsets;
import unnamed.TweenTiming;

public abstract class ShimmerUtils {
    public static final ModifierChain shimmerModifier(ComposerInstance composerInstance, ModifierChain textStyle) {
        // Fails with a NullPointerException when the chain is null, before any composer group is
        // opened.
        textStyle.getClass();
        SideFilteredInsets sideFilteredInsets;
        // 2 is Configuration.ORIENTATION_LANDSCAPE
        if (((Configuration) composerInstance.consume(PlatformLocals.CONFIGURATION)).orientation == 2) {
            // Each branch opens a group with its own key, so slots stored under one orientation
            // are never read back as the other's after rotation.
            composerInstance.startReplaceGroup(641636637);
            WeakHashMap insetsCache = InsetsHolder.cache;
            InsetsValue landscapeInsets = ThemeInsets.current(composerInstance).landscapeInsets;
            // Landscape adds the HORIZONTAL role flag to 16, while portrait passes 16 alone.
            sideFilteredInsets = new SideFilteredInsets(landscapeInsets, 16 | RoleFlags.HORIZONTAL);
            composerInstance.endReplaceGroup(false);
        } else {
            composerInstance.startReplaceGroup(641764636);
            WeakHashMap insetsCache = InsetsHolder.cache;
            InsetsValue portraitInsets = ThemeInsets.current(composerInstance).portraitInsets;
            sideFilteredInsets = new SideFilteredInsets(portraitInsets, 16);
            composerInstance.endReplaceGroup(false);
        }
        InsetsFunction insetsFunction = new InsetsFunction(sideFilteredInsets, 7);
        return textStyle.then(new InsetsModifier(insetsFunction));
    }

    public static final ModifierChain mirrorModifier() {
        return MirrorElement.INSTANCE;
    }

    public static final ModifierChain noRippleClickable(ComposerInstance composerInstance) {
        // On first composition the slot holds the EMPTY sentinel, so a new supplier is made and
        // stored; later compositions reuse that same instance.
        Object onClick = composerInstance.rememberedValue();
        if (onClick == ComposerSentinels.EMPTY) {
            onClick = new SerializerSupplier(27);
            composerInstance.updateRememberedValue(onClick);
        }
        Function0 function = (Function0) onClick;
        return androidx.compose.foundation.a_2.c(EmptyModifier.INSTANCE, false, null, function, 14);
    }

    public static final PainterBase shimmerPainter(long j, long j2, ComposerInstance composerInstance) {
        Object remembered = composerInstance.rememberedValue();
        EmptyMarker sentinel = ComposerSentinels.EMPTY;
        if (remembered == sentinel) {
            remembered = new ShimmerClock();
            composerInstance.updateRememberedValue(remembered);
        }
        ShimmerClock shimmerClock = (ShimmerClock) remembered;
        // The clock must be run before the animation below is remembered, because the animation
        // reads it.
        shimmerClock.run(0, composerInstance);
        EasingCurve easing = Easings.LINEAR;
        TweenTiming tweenTiming = new TweenTiming(1500, easing);
        RepeatBehavior repeatBehavior = RepeatBehavior.Restart;
        // The spec is a linear tween of duration 1500 that restarts from the start each cycle,
        // with a 0 offset.
        RepeatingTiming repeatSpec = new RepeatingTiming(tweenTiming, repeatBehavior, 0L);
        Float initialValue = 0.0F;
        Float targetValue = 1.0F;
        Object rememberedAnimation = composerInstance.rememberedValue();
        if (rememberedAnimation == sentinel) {
            rememberedAnimation = new ProgressAnimation(shimmerClock, initialValue, targetValue, repeatSpec);
            composerInstance.updateRememberedValue(rememberedAnimation);
        }
        ProgressAnimation progressAnimation = (ProgressAnimation) rememberedAnimation;
        // The effect is rebuilt on first composition or whenever the composer reports the spec as
        // changed from the stored one.
        boolean specChanged = composerInstance.changed(repeatSpec);
        Object rememberedEffect = composerInstance.rememberedValue();
        if (specChanged || rememberedEffect == sentinel) {
            ProgressEffect progressEffect = new ProgressEffect(initialValue, progressAnimation, targetValue, repeatSpec, 3);
            composerInstance.updateRememberedValue(progressEffect);
            rememberedEffect = progressEffect;
        }
        ContentSetterHelper.sideEffect((Function0) rememberedEffect, composerInstance);
        boolean clockChanged = composerInstance.changed(shimmerClock);
        Object rememberedDisposable = composerInstance.rememberedValue();
        // The dispose callback is keyed on the clock alone, so a new clock instance yields a new
        // callback for the animation.
        if (clockChanged || rememberedDisposable == sentinel) {
            rememberedDisposable = new MultiActionFunction(25, shimmerClock, progressAnimation);
            composerInstance.updateRememberedValue(rememberedDisposable);
        }
        ContentSetterHelper.disposableEffect(progressAnimation, (Function1) rememberedDisposable, composerInstance);
        // A bitwise OR makes both changedLong calls run every time. A short-circuit OR would skip
        // the second call and shift every later slot.
        boolean colorsChanged = composerInstance.changedLong(j) | composerInstance.changedLong(j2);
        Object rememberedPainter = composerInstance.rememberedValue();
        if (colorsChanged || rememberedPainter == sentinel) {
            rememberedPainter = new ShimmerPainter(j, j2);
            composerInstance.updateRememberedValue(rememberedPainter);
        }
        ShimmerPainter shimmerPainter = (ShimmerPainter) rememberedPainter;
        // The progress is read on each composition and written into the remembered painter's
        // state, so the same painter follows the animation.
        float floatValue = ((Number) progressAnimation.getValue()).floatValue();
        shimmerPainter.progress.setFloatValue(floatValue);
        return shimmerPainter;
    }
}
