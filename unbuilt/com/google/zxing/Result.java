/*
 * Packs many unrelated helpers into one class, with the role picked by the classId given to the
 * constructor. The two Object fields text and resultMetadata hold whatever that role needs. Roles
 * include Galois-field polynomials, a lazily cached black-and-white BitMatrix built from a
 * HybridBinarizer, a name=value string builder, a billing event logger, a resource string lookup,
 * primitive constructor and wrapper registries, and a backend class lookup read from manifest
 * metadata. Methods cast the fields to the types their role stores, so calling one on an instance
 * built for another role typically ends in a failed cast or a null. toString, get() and onComplete
 * switch on classId to pick their behavior.
 */
package com.google.zxing;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.emoji2.text.EmojiProcessor;

import com.android.billingclient.api.zzch;
import com.android.billingclient.api.zzcm;
import com.android.billingclient.api.zzcn;
import com.android.billingclient.api.zzcu;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.AutoValue_EventStoreConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.cloudmessaging.zze;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.R$string;
import com.google.android.gms.common.internal.zzae;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.internal.measurement.zzda;
import com.google.android.gms.internal.measurement.zzo;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzks;
import com.google.android.gms.internal.play_billing.zzku;
import com.google.android.gms.internal.play_billing.zzlk;
import com.google.android.gms.internal.play_billing.zzlq;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzgt;
import com.google.android.gms.measurement.internal.zzhg;
import com.google.android.gms.measurement.internal.zzhs;
import com.google.android.gms.measurement.internal.zzib;
import com.google.android.gms.measurement.internal.zzjo;
import com.google.android.gms.measurement.internal.zzjt;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzog;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.internal.ViewUtils$OnApplyWindowInsetsListener;
import com.google.android.material.internal.ViewUtils$RelativePadding;
import com.google.android.play.core.appupdate.internal.zzaf;
import com.google.android.play.core.appupdate.internal.zzx;
import com.google.android.play.core.appupdate.zzi;
import com.google.android.play.core.appupdate.zzr;
import com.google.android.play.core.appupdate.zzt;
import com.google.android.play.integrity.internal.ae;
import com.google.crypto.tink.PrimitiveWrapper;
import com.google.crypto.tink.internal.PrimitiveConstructor$1;
import com.google.crypto.tink.internal.PrimitiveRegistry;
import com.google.crypto.tink.internal.PrimitiveRegistry$PrimitiveConstructorIndex;
import com.google.crypto.tink.mac.ChunkedMac;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.helpshift.Helpshift$16;
import com.helpshift.Helpshift$3;

import io.sentry.SentryExecutorService;
import io.sentry.SentryUUID;
import io.sentry.android.core.ContextUtils;
import io.sentry.hints.SessionStartHint;

import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

public class Result implements zzch, Factory, Continuation, zzo, zzjo,
        OnApplyWindowInsetsListener, OnCompleteListener, zzaf {
    /**
     * Role tag set once at construction; 27 marks a polynomial (also produced by multiply and
     * addOrSubtract), 26 a binarizer wrapper, 10 a name=value list and 0 a plain string, which
     * toString relies on.
     */
    public final int classId;
    /**
     * Role-dependent payload, such as the coefficient array of a polynomial, the cached BitMatrix,
     * the EnumMap of metadata, the billing logger, Resources, the wrapper map or the cached
     * backend name map.
     */
    public Object resultMetadata;
    /**
     * Second role-dependent payload, such as the GenericGF of a polynomial, the HybridBinarizer to
     * read, the list of name=value entries, or the billing context proto that zzb replaces.
     */
    public Object text;

    /**
     * Stores obj in text and obj2 in resultMetadata, the reverse of the three-argument constructor
     * without the flag.
     */
    public Result(int i, Object obj, Object obj2, boolean z) {
        this.classId = i;
        this.text = obj;
        this.resultMetadata = obj2;
    }

    /**
     * Sets only the role; both payload fields stay null.
     */
    public Result(int i, boolean z) {
        classId = i;
    }

    /**
     * Stores obj as resultMetadata and leaves text null.
     */
    public Result(Object obj, int i) {
        this.classId = i;
        this.resultMetadata = obj;
    }

    /**
     * Fixed role 7 with both payload fields null.
     */
    public Result(boolean z) {
        classId = 7;
    }

    /**
     * obj goes to resultMetadata and obj2 to text, so callers must pass the arguments in that
     * order.
     */
    public Result(int i, Object obj, Object obj2) {
        this.classId = i;
        this.text = obj2;
        this.resultMetadata = obj;
    }

    /**
     * Appends "str=value" to the list that the role 10 toString prints, e.g. add(3, "count") adds
     * "count=3". The builder is presized to the exact combined length. A null obj prints as "null"
     * through String.valueOf, while a null str throws before anything is added.
     */
    public void add(Object obj, String str) {
        int length = str.length();
        String valueOf = String.valueOf(obj);
        int length2 = valueOf.length();
        StringBuilder sb = new StringBuilder(length + 1 + length2);
        sb.append(str);
        sb.append("=");
        sb.append(valueOf);
        ((ArrayList) this.text).add(sb.toString());
    }

    /**
     * Adds two polynomials over the same field; coefficients combine with XOR, so addition and
     * subtraction are the same operation. A zero operand makes the method return the other
     * instance itself rather than a new one.
     */
    public Result addOrSubtract(Result other) {
        GenericGF field = (GenericGF) this.text;
        if (!field.equals((GenericGF) other.text)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] largerCoefficients = (int[]) this.resultMetadata;
        int[] smallerCoefficients = (int[]) other.resultMetadata;
        // Makes largerCoefficients the longer array; on equal lengths the swap changes nothing
        // that matters.
        if (largerCoefficients.length <= smallerCoefficients.length) {
            int[] swap = largerCoefficients;
            largerCoefficients = smallerCoefficients;
            smallerCoefficients = swap;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // Leading terms of the longer polynomial are copied unchanged
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        // Coefficients are stored highest degree first, so the arrays line up at their ends:
        // [a,b,c] with [d,e] gives lengthDiff 1 and the result [a, b^d, c^e].
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }
        // The constructor strips leading zeros, so leading terms that cancel lower the degree of
        // the result.
        return new Result(field, sumDiff);
    }

    /**
     * Evaluates the polynomial at a by Horner's rule, starting from the highest-degree coefficient
     * in slot 0. a = 0 and a = 1 take shortcuts that need no field multiplication.
     */
    public int evaluateAt(int a) {
        int[] coefficients = (int[]) this.resultMetadata;
        // At 0 only the constant term survives, which is the last array slot.
        if (a == 0) {
            return getCoefficient(0);
        }
        if (a == 1) {
            // Sum of all coefficients in GF(2^n)
            int length = coefficients.length;
            int result = 0;
            for (int i = 0; i < length; i++) {
                result ^= coefficients[i];
            }
            return result;
        }
        // Horner step: with coefficients [c2,c1,c0] this computes (c2*a ^ c1)*a ^ c0 using the
        // field's multiply.
        int result = coefficients[0];
        int length = coefficients.length;
        for (int i = 1; i < length; i++) {
            result = ((GenericGF) this.text).multiply(a, result) ^ coefficients[i];
        }
        return result;
    }

    /**
     * Role 10: starts an empty entry list for add. toString later prints obj's simple class name
     * with the entries in braces, e.g. Foo{a=1, b=2}.
     */
    public Result(Object obj) {
        this.classId = 10;
        zzae.checkNotNull(obj);
        this.resultMetadata = obj;
        this.text = new ArrayList();
    }

    /**
     * Role 0: text holds the string that toString returns unchanged.
     */
    public Result(String text) {
        classId = 0;
        System.currentTimeMillis();
        this.text = text;
        this.resultMetadata = null;
    }

    /**
     * Role 1 billing logger: sets up a transport that sends proto-encoded events named
     * "PLAY_BILLING_LIBRARY" to the CCT destination.
     */
    public Result(Context context, zzku billingContext) {
        classId = 1;
        zzcn logger = new zzcn();
        // Any failure while building the transport is swallowed and recorded in the logger's zza
        // flag instead of failing construction, so the logger is still stored below.
        try {
            TransportRuntime.initialize(context);
            logger.zzb = TransportRuntime.getInstance()
                    .newFactory(CCTDestination.INSTANCE)
                    .getTransport("PLAY_BILLING_LIBRARY", new Encoding("proto"), new zzcm(0));
        } catch (Throwable th) {
            logger.zza = true;
        }
        this.resultMetadata = logger;
        // The billing context proto kept here is attached by zza, zzc and zzf to every record they
        // build.
        this.text = billingContext;
    }

    /**
     * Role 27 polynomial: iArr lists coefficients from highest degree down to the constant, and an
     * empty array is rejected with IllegalArgumentException.
     */
    public Result(GenericGF genericGF, int[] iArr) {
        classId = 27;
        if (iArr.length == 0) {
            throw new IllegalArgumentException();
        } else {
            this.text = genericGF;
            int length = iArr.length;
            int i = 1;
            // An array of length one, or one whose leading term is nonzero, is kept as given
            // without copying, so later writes to the caller's array show through.
            if (length <= 1 || iArr[0] != 0) {
                this.resultMetadata = iArr;
            } else {
                // Strip leading zero coefficients
                while (i < length && iArr[i] == 0) {
                    i++;
                }
                // All zeros collapse to the single-element zero polynomial [0], which isZero
                // relies on; e.g. [0,0,5,1] becomes [5,1] and [0,0] becomes [0].
                if (i == length) {
                    this.resultMetadata = new int[]{0};
                } else {
                    int[] iArr2 = new int[length - i];
                    this.resultMetadata = iArr2;
                    System.arraycopy(iArr, i, iArr2, 0, iArr2.length);
                }
            }
        }
    }

    /**
     * Role 25: copies both maps out of the registry, so registrations on this instance leave the
     * source registry's maps untouched.
     */
    public Result(PrimitiveRegistry primitiveRegistry) {
        classId = 25;
        this.text = new HashMap<>(primitiveRegistry.primitiveConstructorMap);
        this.resultMetadata = new HashMap<>(primitiveRegistry.primitiveWrapperMap);
    }

    /**
     * Role 11 finds the package that owns a known Play services string resource so that getString
     * can resolve other names in that package. Any other role just keeps the context in text, as
     * get(String) expects.
     */
    public Result(Context context, int classId) {
        this.classId = classId;
        switch (classId) {
            case 11:
                zzae.checkNotNull(context);
                this.resultMetadata = context.getResources();
                this.text = ((Resources) this.resultMetadata)
                        .getResourcePackageName(R$string.common_google_play_services_unknown_issue);
                break;
            default:
                this.resultMetadata = null;
                this.text = context;
                break;
        }
    }
    /**
     * Gives each listed role fresh state: 12 an empty SparseIntArray with
     * GoogleApiAvailability.zab, 17 two empty Rects, and 25 two empty maps for the register
     * methods. Any other id sets resultMetadata to Boolean.FALSE and leaves text null.
     */
    public Result(int i) {
        this.classId = i;
        switch (i) {
            case 12:
                this.text = new SparseIntArray();
                this.resultMetadata = GoogleApiAvailability.zab;
                break;
            case 17:
                this.text = new Rect();
                this.resultMetadata = new Rect();
                break;
            case 25:
                this.text = new HashMap();
                this.resultMetadata = new HashMap();
                break;
            default:
                this.resultMetadata = Boolean.FALSE;
        }
    }
    /**
     * Returns the binarized image, computing it once and caching it on the binarizer and in
     * resultMetadata, so later calls return the same BitMatrix. Images at least 40 pixels on each
     * side use local 8x8 block thresholds. Smaller ones use one global threshold from a histogram,
     * which throws NotFoundException when it finds no clear dark and light peaks.
     */
    public BitMatrix getBlackMatrix() throws NotFoundException {
        if (((BitMatrix) this.resultMetadata) == null) {
            HybridBinarizer binarizer = (HybridBinarizer) this.text;
            BitMatrix matrix = binarizer.matrix;
            // A matrix the binarizer already holds is reused instead of being computed again.
            if (matrix == null) {
                LuminanceSource source = binarizer.source;
                int width = source.width;
                int height = source.height;
                if (width >= 40 && height >= 40) {
                    // Local thresholding over 8x8 blocks
                    byte[] luminances = source.getMatrix();
                    // Block counts round up: width 100 gives 12 full blocks plus a partial one, so
                    // 13, and the last block is shifted left to end at the image edge.
                    int subWidth = width >> 3;
                    if ((width & 7) != 0) {
                        subWidth++;
                    }
                    int subHeight = height >> 3;
                    if ((height & 7) != 0) {
                        subHeight++;
                    }
                    // Clamping offsets to width-8 and height-8 keeps every 8x8 read inside the
                    // luminance array, at the cost of overlapping the last two blocks; e.g. width
                    // 100 puts block 12 at 92 instead of 96.
                    int maxYOffset = height - 8;
                    int maxXOffset = width - 8;
                    int[][] blackPoints = new int[subHeight][subWidth];
                    for (int y = 0; y < subHeight; y++) {
                        int yOffset = y << 3;
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset;
                        }
                        for (int x = 0; x < subWidth; x++) {
                            int xOffset = x << 3;
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset;
                            }
                            int offset = yOffset * width + xOffset;
                            int yy = 0;
                            int sum = 0;
                            int max = 0;
                            int min = 255;
                            // Sums the block's 64 pixels while tracking their min and max.
                            while (yy < 8) {
                                for (int xx = 0; xx < 8; xx++) {
                                    int pixel = luminances[offset + xx] & 0xff;
                                    sum += pixel;
                                    if (pixel < min) {
                                        min = pixel;
                                    }
                                    if (pixel > max) {
                                        max = pixel;
                                    }
                                }
                                if (max - min > 24) {
                                    // Enough contrast: only finish the sum for the remaining rows
                                    while (true) {
                                        yy++;
                                        offset += width;
                                        if (yy >= 8) {
                                            break;
                                        }
                                        for (int xx = 0; xx < 8; xx++) {
                                            sum += luminances[offset + xx] & 0xff;
                                        }
                                    }
                                }
                                // After the finishing loop above, yy is already 8, so this
                                // increment ends the outer loop; without enough contrast it just
                                // moves to the next row.
                                yy++;
                                offset += width;
                            }
                            // Divides by 64 to get the block mean, e.g. a sum of 8192 gives 128.
                            int average = sum >> 6;
                            // A flat block gets half its minimum as its black point. If the
                            // average of its left, top and top-left blocks (left counted twice) is
                            // above the block's min, that average is used instead, so a flat block
                            // darker than its neighbors' threshold can come out black. For
                            // example, left 100, top 90, top-left 80 and min 60 give (200+90+80)/4
                            // = 92.
                            if (max - min <= 24) {
                                average = min / 2;
                                if (y > 0 && x > 0) {
                                    int[] previousRow = blackPoints[y - 1];
                                    int above = previousRow[x];
                                    int[] currentRow = blackPoints[y];
                                    int left = x - 1;
                                    int neighborAverage = (currentRow[left] * 2 + above + previousRow[left]) / 4;
                                    if (min < neighborAverage) {
                                        average = neighborAverage;
                                    }
                                }
                            }
                            blackPoints[y][x] = average;
                        }
                    }
                    BitMatrix newMatrix = new BitMatrix(width, height);
                    for (int y = 0; y < subHeight; y++) {
                        int yOffset = y << 3;
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset;
                        }
                        // Clamps the 5x5 window centre to between 2 and subHeight-3 so the window
                        // stays inside blackPoints; with 13 block rows, y 0 and 1 use centre 2,
                        // and y 11 and 12 use 10.
                        int top = subHeight - 3;
                        if (y < 2) {
                            top = 2;
                        } else if (y <= top) {
                            top = y;
                        }
                        for (int x = 0; x < subWidth; x++) {
                            int xOffset = x << 3;
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset;
                            }
                            int left = subWidth - 3;
                            if (x < 2) {
                                left = 2;
                            } else if (x <= left) {
                                left = x;
                            }
                            // Average of the surrounding 5x5 blocks
                            int sum = 0;
                            for (int z = -2; z <= 2; z++) {
                                int[] blackRow = blackPoints[top + z];
                                sum = blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1]
                                        + blackRow[left + 2] + sum;
                            }
                            // A pixel is black when its luminance is at or below the mean of the
                            // 25 surrounding block thresholds, which smooths thresholds across
                            // block borders.
                            int average = sum / 25;
                            int offset = yOffset * width + xOffset;
                            int yy = 0;
                            while (yy < 8) {
                                for (int xx = 0; xx < 8; xx++) {
                                    if ((luminances[offset + xx] & 0xff) <= average) {
                                        newMatrix.set(xOffset + xx, yOffset + yy);
                                    }
                                }
                                yy++;
                                offset += width;
                            }
                        }
                    }
                    // Stored on the binarizer so any other caller of the same binarizer gets this
                    // matrix too.
                    binarizer.matrix = newMatrix;
                } else {
                    // Global histogram thresholding for small images
                    int[] buckets = binarizer.buckets;
                    BitMatrix newMatrix = new BitMatrix(width, height);
                    // The row buffer is grown only when too short and is reused across calls.
                    if (binarizer.luminances.length < width) {
                        binarizer.luminances = new byte[width];
                    }
                    // Clears the 32 buckets; each covers 8 luminance levels because values are
                    // shifted right by 3.
                    for (int i = 0; i < 32; i++) {
                        buckets[i] = 0;
                    }
                    // Samples only four rows, at 1/5 to 4/5 of the height, and only the middle
                    // three fifths of each row; e.g. width 30 reads columns 6 to 23.
                    for (int i = 1; i < 5; i++) {
                        int rowIndex = height * i / 5;
                        byte[] row = source.getRow(binarizer.luminances, rowIndex);
                        int right = (width << 2) / 5;
                        for (int x = width / 5; x < right; x++) {
                            buckets[(row[x] & 0xff) >> 3]++;
                        }
                    }
                    int numBuckets = buckets.length;
                    int firstPeakSize = 0;
                    int maxBucketCount = 0;
                    int firstPeak = 0;
                    for (int x = 0; x < numBuckets; x++) {
                        int count = buckets[x];
                        if (count > firstPeakSize) {
                            firstPeak = x;
                            firstPeakSize = count;
                        }
                        if (count > maxBucketCount) {
                            maxBucketCount = count;
                        }
                    }
                    int secondPeak = 0;
                    int secondPeakScore = 0;
                    // Weights each count by its squared distance from the first peak, so a small
                    // cluster at the far end of the range beats a large one right next to the
                    // first peak.
                    for (int x = 0; x < numBuckets; x++) {
                        int distance = x - firstPeak;
                        int score = buckets[x] * distance * distance;
                        if (score > secondPeakScore) {
                            secondPeak = x;
                            secondPeakScore = score;
                        }
                    }
                    // Orders the peaks so that secondPeak is the darker one.
                    if (firstPeak <= secondPeak) {
                        int swap = firstPeak;
                        firstPeak = secondPeak;
                        secondPeak = swap;
                    }
                    // Peaks two buckets apart or closer (32/16) mean there is too little contrast,
                    // so no matrix is produced.
                    if (firstPeak - secondPeak <= numBuckets / 16) {
                        throw NotFoundException.INSTANCE;
                    }
                    // Searches between the peaks for a valley, scoring emptiness (maxBucketCount
                    // minus the count) times the distance from the light peak times the squared
                    // distance from the dark peak. This pulls the chosen threshold toward the
                    // light side.
                    int x = firstPeak - 1;
                    int bestValleyScore = -1;
                    int bestValley = x;
                    for (; x > secondPeak; x--) {
                        int fromSecond = x - secondPeak;
                        int score = (maxBucketCount - buckets[x]) * ((firstPeak - x) * (fromSecond * fromSecond));
                        if (score > bestValleyScore) {
                            bestValley = x;
                            bestValleyScore = score;
                        }
                    }
                    // Turns the bucket index back into a luminance level, and pixels strictly
                    // darker than it become black; e.g. bucket 12 gives 96.
                    int blackPoint = bestValley << 3;
                    byte[] luminances = source.getMatrix();
                    for (int y = 0; y < height; y++) {
                        int offset = y * width;
                        for (int column = 0; column < width; column++) {
                            if ((luminances[offset + column] & 0xff) < blackPoint) {
                                newMatrix.set(column, y);
                            }
                        }
                    }
                    binarizer.matrix = newMatrix;
                }
                matrix = binarizer.matrix;
            }
            this.resultMetadata = matrix;
        }
        return (BitMatrix) this.resultMetadata;
    }
    /**
     * Coefficient of x^i; slot 0 holds the highest degree, so x^0 is the last slot. An i above the
     * degree gives a negative index and throws ArrayIndexOutOfBoundsException.
     */
    public int getCoefficient(int i) {
        int[] iArr = (int[]) this.resultMetadata;
        return iArr[(iArr.length - 1) - i];
    }
    /**
     * The zero polynomial [0] reports degree 0.
     */
    public int getDegree() {
        return ((int[]) this.resultMetadata).length - 1;
    }
    /**
     * Looks up a string resource by name in the package found by the role 11 constructor, and
     * returns null when getIdentifier reports 0 because no such name exists.
     */
    public String getString(String str) {
        Resources resources = (Resources) this.resultMetadata;
        int identifier = resources.getIdentifier(str, "string", (String) this.text);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }
    /**
     * Forwards the event to the interceptor held in text. A RemoteException is logged through the
     * service's logger and not rethrown, and it is dropped without logging when the service's zza
     * is null.
     */
    public void interceptEvent(String str, String str2, Bundle bundle, long j) {
        try {
            ((zzda) this.text).zze(str, str2, bundle, j);
        } catch (RemoteException e) {
            zzib serviceProvider = ((AppMeasurementDynamiteService) this.resultMetadata).zza;
            if (serviceProvider != null) {
                zzgt logger = serviceProvider.zzh;
                zzib.zzP(logger);
                logger.zzg.zzb(e, "Event interceptor threw exception");
            }
        }
    }
    /**
     * Checking slot 0 is enough only because the constructor strips leading zeros, so a nonzero
     * polynomial never starts with 0.
     */
    public boolean isZero() {
        return ((int[]) this.resultMetadata)[0] == 0;
    }
    /**
     * Multiplies every coefficient by the field scalar i. 0 returns the field's shared zero
     * polynomial and 1 returns this instance itself.
     */
    public Result multiply(int i) {
        int[] iArr = (int[]) this.resultMetadata;
        GenericGF genericGF = (GenericGF) this.text;
        if (i == 0) {
            return genericGF.zero;
        }
        if (i == 1) {
            return this;
        }
        int length = iArr.length;
        int[] iArr2 = new int[length];
        for (int i2 = 0; i2 < length; i2++) {
            iArr2[i2] = genericGF.multiply(iArr[i2], i);
        }
        return new Result(genericGF, iArr2);
    }
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ViewUtils$OnApplyWindowInsetsListener listener = (ViewUtils$OnApplyWindowInsetsListener) this.text;
        ViewUtils$RelativePadding initialPadding = (ViewUtils$RelativePadding) this.resultMetadata;
        ViewUtils$RelativePadding padding = new ViewUtils$RelativePadding();
        padding.start = initialPadding.start;
        padding.top = initialPadding.top;
        padding.end = initialPadding.end;
        padding.bottom = initialPadding.bottom;
        return listener.onApplyWindowInsets(view, windowInsetsCompat, padding);
    }

    @Override
    public void onComplete(Task task) {
        switch (classId) {
            case 21:
                zzx service = (zzx) this.text;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.resultMetadata;
                synchronized (service.zzg) {
                    service.zzf.remove(taskCompletionSource);
                }
                break;
            default:
                ae client = (ae) this.text;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) this.resultMetadata;
                synchronized (client.g) {
                    client.f.remove(taskCompletionSource2);
                }
                break;
        }
    }

    /**
     * Classifies a failed trigger registration, then requeues it at once, retries it after a
     * growing delay, or drops it and records its timestamp.
     */
    public void onFailure(Throwable th) {
        zzog event = (zzog) this.text;
        zzli client = (zzli) this.resultMetadata;
        client.zzg();
        client.zzi = false;
        zzib serviceProvider = (zzib) client.serviceProvider;
        zzal config = serviceProvider.zzf;
        zzgt logger = serviceProvider.zzh;
        // 1 = retriable, 2 = retry with backoff, 3 = fatal
        int i = 2;
        // Classification runs only when config.zzp accepts zzfx.zzaT; otherwise, or with a null
        // message, the failure takes the backoff path. An IllegalStateException, a message
        // mentioning garbage collection, or a ServiceUnavailableException is retriable, and zzn_2
        // records whether the message mentions Background. A SecurityException whose message
        // doesn't end with READ_DEVICE_CONFIG is fatal.
        if (config.zzp(null, zzfx.zzaT)) {
            String message = th.getMessage();
            client.zzn_2 = false;
            if (message != null) {
                if (!(th instanceof IllegalStateException) && !message.contains("garbage collected")
                        && !th.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if (th instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        i = 3;
                    }
                } else {
                    if (message.contains("Background")) {
                        client.zzn_2 = true;
                    }
                    i = 1;
                }
            }
        }
        // Shifts the code to 0 retriable, 1 backoff or 2 fatal for the branches below.
        i--;
        if (i != 0) {
            if (i != 1) {
                // Fatal: logs, stores the trigger's timestamp through persistUriTriggers, resets
                // the delay counter to 1 and calls zzz$1.
                zzib.zzP(logger);
                logger.zzd.zzc(zzgt.zzl(serviceProvider.zzv().zzj()),
                        "registerTriggerAsync failed. Dropping URI. App ID, Throwable",
                        th);
                persistUriTriggers();
                client.zzj = 1;
                client.zzz$1();
                return;
            }
            // Backoff requeues the event first. Once the delay zzj exceeds the zzaw limit, zzj
            // resets to 1 and no retry is scheduled, leaving the event queued for a later attempt.
            client.zzy().add(event);
            if (client.zzj > ((Integer) zzfx.zzaw.zzb(null)).intValue()) {
                client.zzj = 1;
                zzib.zzP(logger);
                logger.zzg.zzc(zzgt.zzl(serviceProvider.zzv().zzj()),
                        "registerTriggerAsync failed. May try later. App ID, throwable",
                        zzgt.zzl(th.toString()));
                return;
            }
            zzib.zzP(logger);
            logger.zzg.zzd("registerTriggerAsync failed. App ID, delay in seconds, throwable",
                    zzgt.zzl(serviceProvider.zzv().zzj()),
                    zzgt.zzl(String.valueOf(client.zzj)),
                    zzgt.zzl(th.toString()));
            // Schedules the retry after zzj seconds, then doubles zzj, so delays run 1, 2, 4, 8
            // seconds and so on up to the limit.
            int i2 = client.zzj;
            if (client.zzk_2 == null) {
                // The scheduler is created on first need and then reused.
                client.zzk_2 = new zzjt(client, serviceProvider, 1);
            }
            client.zzk_2.zzb(i2 * 1000L);
            int i3 = client.zzj;
            client.zzj = i3 + i3;
            return;
        }
        // Retriable: logs, resets the backoff counter to 1 and requeues the event without
        // scheduling a delay here.
        zzib.zzP(logger);
        logger.zzg.zzc(zzgt.zzl(serviceProvider.zzv().zzj()),
                "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable",
                zzgt.zzl(th.toString()));
        client.zzj = 1;
        client.zzy().add(event);
    }

    /**
     * Adds this event's source and timestamp to the stored trigger map, keyed by event.zzc, so a
     * repeated source overwrites its older timestamp. The whole map is then written back as two
     * parallel arrays under uriSources and uriTimestamps. Each stored value is unboxed as a Long.
     */
    public void persistUriTriggers() {
        zzib serviceProvider = (zzib) ((zzli) this.resultMetadata).serviceProvider;
        zzhg settings = serviceProvider.zzg;
        zzib.zzN(settings);
        SparseArray triggers = settings.zzf();
        zzog event = (zzog) this.text;
        triggers.put(event.zzc, event.zzb);
        zzhg settingsForWrite = serviceProvider.zzg;
        zzib.zzN(settingsForWrite);
        int[] iArr = new int[triggers.size()];
        long[] jArr = new long[triggers.size()];
        for (int i = 0; i < triggers.size(); i++) {
            iArr[i] = triggers.keyAt(i);
            jArr[i] = (Long) triggers.valueAt(i);
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", iArr);
        bundle.putLongArray("uriTimestamps", jArr);
        settingsForWrite.zzi.zzb(bundle);
    }

    /**
     * Creates the EnumMap on first use, so an instance with no metadata keeps null; a repeated
     * type overwrites the earlier value.
     */
    public void putMetadata(ResultMetadataType resultMetadataType, Object obj) {
        if (((EnumMap) this.resultMetadata) == null) {
            this.resultMetadata = new EnumMap(ResultMetadataType.class);
        }
        ((EnumMap) this.resultMetadata).put(resultMetadataType, obj);
    }

    /**
     * Indexes the constructor by its key class paired with ChunkedMac. Registering an equal
     * constructor again does nothing, while a different one at the same index throws
     * GeneralSecurityException and leaves the map unchanged. Equality is checked in both
     * directions, so neither object's equals decides alone.
     */
    public void registerPrimitiveConstructor(PrimitiveConstructor$1 primitiveConstructor) throws GeneralSecurityException {
        Map map = (Map) this.text;
        PrimitiveRegistry$PrimitiveConstructorIndex primitiveConstructorIndex = new PrimitiveRegistry$PrimitiveConstructorIndex(
                primitiveConstructor.keyClass, ChunkedMac.class);
        if (map.containsKey(primitiveConstructorIndex)) {
            PrimitiveConstructor$1 primitiveConstructor2 = (PrimitiveConstructor$1) map.get(primitiveConstructorIndex);
            if (primitiveConstructor2.equals(primitiveConstructor) && primitiveConstructor.equals(primitiveConstructor2)) {
                return;
            }
            throw new GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: "
                            + primitiveConstructorIndex);
        }
        map.put(primitiveConstructorIndex, primitiveConstructor);
    }

    /**
     * Applies the same duplicate rule keyed by the wrapper's primitive class; a null wrapper
     * throws NullPointerException before the map is touched.
     */
    public void registerPrimitiveWrapper(PrimitiveWrapper primitiveWrapper) throws GeneralSecurityException {
        Map map = (Map) this.resultMetadata;
        if (primitiveWrapper != null) {
            Class<?> primitiveClass = primitiveWrapper.getPrimitiveClass();
            if (map.containsKey(primitiveClass)) {
                PrimitiveWrapper primitiveWrapper2 = (PrimitiveWrapper) map.get(primitiveClass);
                if (primitiveWrapper2.equals(primitiveWrapper) && primitiveWrapper.equals(primitiveWrapper2)) {
                    return;
                }
                throw new GeneralSecurityException(
                        "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type"
                                + String.valueOf(primitiveClass));
            }
            map.put(primitiveClass, primitiveWrapper);
            return;
        }
        throw new NullPointerException("wrapper must be non-null");
    }

    /**
     * Logs first, then passes delivery to runOnUIThread on the executor in resultMetadata. A null
     * reason makes concat throw before anything is posted.
     */
    public void sendAuthFailureEvent(String str) {
        SentryUUID.d("HSEvntPrxy", "Authentication failure, reason: ".concat(str), null);
        ((SentryExecutorService) this.resultMetadata).runOnUIThread(new Helpshift$16(22, this, str, false));
    }

    /**
     * Works like sendAuthFailureEvent but carries an event name and data map; the string
     * concatenation here tolerates a null name.
     */
    public void sendEvent(String str, HashMap hashMap) {
        SentryUUID.d("HSEvntPrxy", "Event occurred: " + str, null);
        ((SentryExecutorService) this.resultMetadata).runOnUIThread(new Helpshift$3(this, str, hashMap));
    }

    @Override
    public Object then(Task task) {
        Rpc rpc = (Rpc) this.text;
        Bundle bundle = (Bundle) this.resultMetadata;
        // Throws NullPointerException early if rpc is null.
        rpc.getClass();
        if (!task.isSuccessful()) {
            return task;
        }
        Bundle bundle2 = (Bundle) task.getResult();
        if (bundle2 == null || !bundle2.containsKey("google.messenger")) {
            return task;
        }
        return rpc.zze(bundle).onSuccessTask(zze.zza$1, com.google.android.gms.cloudmessaging.zzx.zza);
    }

    @Override
    public String toString() {
        switch (classId) {
            case 0:
                return (String) this.text;
            case 10:
                Object obj = this.resultMetadata;
                ArrayList entries = (ArrayList) this.text;
                StringBuilder sb = new StringBuilder(100);
                sb.append(obj.getClass().getSimpleName());
                sb.append('{');
                int size = entries.size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) entries.get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            case 26:
                try {
                    return getBlackMatrix().toString();
                } catch (NotFoundException unused) {
                    return "";
                }
            case 27:
                // Writes terms from highest degree down, skipping zero coefficients, with each
                // coefficient shown as a power of a through the log table. In a field whose log
                // table maps 2 to 1, coefficients [1, 2, 1] print as x^2 + ax + 1.
                StringBuilder sb2 = new StringBuilder(getDegree() * 8);
                for (int degree = getDegree(); degree >= 0; degree--) {
                    int coefficient = getCoefficient(degree);
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            sb2.append(" - ");
                            coefficient = -coefficient;
                        } else if (sb2.length() > 0) {
                            sb2.append(" + ");
                        }
                        // A coefficient of 1 is left out except on the constant term, so a term
                        // prints as x rather than 1x.
                        if (degree == 0 || coefficient != 1) {
                            GenericGF genericGF = (GenericGF) this.text;
                            if (coefficient == 0) {
                                genericGF.getClass();
                                throw new IllegalArgumentException();
                            }
                            int i2 = genericGF.logTable[coefficient];
                            if (i2 == 0) {
                                sb2.append('1');
                            } else if (i2 == 1) {
                                sb2.append('a');
                            } else {
                                sb2.append("a^");
                                sb2.append(i2);
                            }
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                sb2.append('x');
                            } else {
                                sb2.append("x^");
                                sb2.append(degree);
                            }
                        }
                    }
                }
                return sb2.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public Object zza() {
        Context context = ((zzi) ((zzcu) this.text).zza).zza;
        Object updateService = ((zzaf) this.resultMetadata).zza();
        return new zzr(context, (zzt) updateService);
    }

    /**
     * Replaces the stored context proto with a copy carrying the code, then logs the event with
     * it, so later events carry the new context too. Any failure is logged and swallowed; if the
     * rebuild fails, text keeps its old context.
     */
    public void zzb(zzjz event, int code) {
        try {
            zzks builder = (zzks) ((zzku) this.text).zzn();
            builder.zza(code);
            this.text = (zzku) builder.zzf();
            zza(event);
        } catch (Throwable th) {
            com.google.android.gms.internal.play_billing.zze.zzm("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Wraps the record with the current context into a zzlk and sends it through the logger. A
     * null record is ignored, and any error is logged rather than thrown.
     */
    public void zzc(zzkd record) {
        if (record != null) {
            try {
                com.google.android.gms.internal.play_billing.zzli builder = zzlk.zzc();
                builder.zzo((zzku) this.text);
                builder.zzm(record);
                ((zzcn) this.resultMetadata).zza((zzlk) builder.zzf());
            } catch (Throwable th) {
                com.google.android.gms.internal.play_billing.zze.zzm("BillingLogger", "Unable to log.", th);
            }
        }
    }

    /**
     * Builds and sends a zzlq event the same way as zzc, but with no null check first; errors are
     * logged rather than thrown.
     */
    public void zzf(zzlq event) {
        try {
            zzcn logger = (zzcn) this.resultMetadata;
            com.google.android.gms.internal.play_billing.zzli builder = zzlk.zzc();
            builder.zzo((zzku) this.text);
            builder.zzp(event);
            logger.zza((zzlk) builder.zzf());
        } catch (Throwable th) {
            com.google.android.gms.internal.play_billing.zze.zzm("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Builds and sends a zzjz event the same way as zzc, skipping a null event.
     */
    public void zza(zzjz event) {
        if (event != null) {
            try {
                com.google.android.gms.internal.play_billing.zzli builder = zzlk.zzc();
                builder.zzo((zzku) this.text);
                builder.zza(event);
                ((zzcn) this.resultMetadata).zza((zzlk) builder.zzf());
            } catch (Throwable th) {
                com.google.android.gms.internal.play_billing.zze.zzm("BillingLogger", "Unable to log.", th);
            }
        }
    }

    @Override
    public String zza(String str) {
        Map map = (Map) ((zzhs) this.resultMetadata).zzf.getOrDefault((String) this.text, null);
        if (map == null || !map.containsKey(str)) {
            return null;
        }
        return (String) map.get(str);
    }

    /**
     * Maps a backend name to a new factory instance. On the first call it reads the name-to-class
     * table from the TransportBackendDiscovery service's manifest metadata and caches it in
     * resultMetadata. Keys start with "backend:", the rest of the key is the class name, and the
     * value lists backend names separated by commas; e.g. "backend:p.Factory" = "a, b" maps a and
     * b to p.Factory.
     */
    public CctBackendFactory get(String str) {
        Bundle bundle = null;
        Context context = (Context) this.text;
        if (((Map) this.resultMetadata) == null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    ContextUtils.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        ContextUtils.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                ContextUtils.w("BackendRegistry", "Application info not found.");
            }
            Map hashMap;
            // When metadata can't be read, the empty map is cached, so later calls don't retry and
            // every name returns null.
            if (bundle == null) {
                ContextUtils.w("BackendRegistry",
                        "Could not retrieve metadata, returning empty list of transport backends.");
                hashMap = Collections.EMPTY_MAP;
            } else {
                hashMap = new HashMap();
                for (String key : bundle.keySet()) {
                    Object obj = bundle.get(key);
                    if ((obj instanceof String) && key.startsWith("backend:")) {
                        // Splitting with limit -1 keeps trailing empty parts, which the isEmpty
                        // check drops. A name listed under two keys keeps the class from whichever
                        // key is iterated last.
                        for (String name : ((String) obj).split(",", -1)) {
                            String trim = name.trim();
                            if (!trim.isEmpty()) {
                                hashMap.put(trim, key.substring(8));
                            }
                        }
                    }
                }
            }
            this.resultMetadata = hashMap;
        }
        // Unknown names, and classes that fail to load or construct, yield null after a warning. A
        // class that isn't a CctBackendFactory makes asSubclass throw ClassCastException, which is
        // not caught here.
        String className = (String) ((Map) this.resultMetadata).get(str);
        if (className != null) {
            try {
                Class asSubclass = Class.forName(className).asSubclass(CctBackendFactory.class);
                return (CctBackendFactory) asSubclass.getDeclaredConstructor(new Class[0])
                .newInstance(new Object[0]);
            } catch (ClassNotFoundException e) {
                ContextUtils.w("BackendRegistry", "Class " + className + " is not found.", e);
            } catch (IllegalAccessException e) {
                ContextUtils.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            } catch (InstantiationException e) {
                ContextUtils.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            } catch (NoSuchMethodException e) {
                ContextUtils.w("BackendRegistry", "Could not instantiate " + className, e);
            } catch (InvocationTargetException e) {
                ContextUtils.w("BackendRegistry", "Could not instantiate " + className, e);
            }
        }
        return null;
    }

    @Override
    public Object get() {
        switch (classId) {
            case 5:
                return new MetadataBackendRegistry((Context) ((AnnotatedData) this.text).zza,
                        (EmojiProcessor) ((zzcu) this.resultMetadata).get());
            default:
                zzcm timeSource = new zzcm(19);
                SessionStartHint sessionStartHint = new SessionStartHint(18);
                Provider provider = (Provider) this.text;
                Provider provider2 = (Provider) this.resultMetadata;
                SchemaManager schemaManager = (SchemaManager) provider.get();
                AutoValue_EventStoreConfig eventStoreConfig = AutoValue_EventStoreConfig.DEFAULT;
                return new SQLiteEventStore(timeSource, sessionStartHint, eventStoreConfig, schemaManager, provider2);
        }
    }

    /**
     * Role 26: wraps the binarizer; the matrix is computed on the first getBlackMatrix or toString
     * call.
     */
    public Result(HybridBinarizer hybridBinarizer) {
        classId = 26;
        this.text = hybridBinarizer;
    }

    /**
     * Role 8 picks a transport by the binder's interface descriptor, leaving exactly one of the
     * two fields non-null. A platform IMessenger goes into text as a Messenger, and the
     * IMessengerCompat descriptor goes into resultMetadata as a zzd. Any other descriptor,
     * including null, is logged and rejected with RemoteException.
     */
    public Result(IBinder iBinder) throws RemoteException {
        classId = 8;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.text = new Messenger(iBinder);
            this.resultMetadata = null;
        } else if (Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            this.resultMetadata = new zzd(iBinder);
            this.text = null;
        } else {
            ContextUtils.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
            throw new RemoteException();
        }
    }
}
