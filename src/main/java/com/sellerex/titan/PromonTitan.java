/*
 * Offers two entry points to the game. A static call passes a challenge nonce to au.a and returns
 * the byte array it produces. addObserver hands aB.a a context and a new
 * ExtendedObserverImplementation. That observer receives each aF through its a method, switches on
 * observation.b(), casts to the type matching each case and calls its accessors. Only the k, n and
 * f cases forward anything to the game, through GameApp.handleObservation.
 */
package com.sellerex.titan;

import android.content.Context;

import java.util.Objects;

import tlb.D;
import tlb.L;
import tlb.N;
import tlb.V;
import tlb.Z;
import tlb.aA;
import tlb.aB;
import tlb.aF;
import tlb.aH;
import tlb.ag;
import tlb.al;
import tlb.am;
import tlb.an;
import tlb.ap;
import tlb.au;
import tlb.ax;
import tlb.n;
import tlb.s;
import tlb.x;
import tlb.y;

public class PromonTitan {
    public PromonTitan(GameApp gameApp) {}

    public static byte[] getAppAttestationResposeToken(byte[] challengeNonce)
    {
        // A fresh au is built for every call.
        au appAttestationProvider = new au();
        return appAttestationProvider.a(challengeNonce);
    }

    public void addObserver(final Context context) {
        aB.a(context, new ExtendedObserverImplementation());
    }

    /**
     * An inner, non-static class, so each instance holds its enclosing PromonTitan.
     */
    public class ExtendedObserverImplementation implements L {
        @Override
        public void a(aF observation) {
            switch (observation.b()) {
                case j:
                    an an = (an)observation;
                    Objects.toString(an.c());
                    an.d();
                    an.a();
                    break;
                case i: {
                    Z z = (Z) observation;
                    z.g();
                    z.a();
                    z.c();
                    z.d();

                    z.e();
                    z.f();
                    break;
                }
                case t: {
                    ag g = (ag) observation;
                    g.a();
                    break;
                }
                case h: {
                    x o = (x) observation;
                    o.c();
                    o.a();
                    break;
                }
                case m: {
                    al l = (al) observation;
                    l.a();
                    break;
                }
                case k: {
                    aA a = (aA) observation;
                    a.e();
                    a.c();
                    // Each forwarding case owns a distinct pair of codes, so GameApp can tell both
                    // the case and the result apart. Here e() true sends 3 and false sends 2.
                    GameApp.handleObservation(a.e()?3:2);
                    break;
                }
                case l: {
                    aH h = (aH) observation;
                    h.a();
                    break;
                }
                case u: {
                    am m = (am) observation;
                    m.a();
                    break;
                }
                case n: {
                    n l = (n) observation;
                    l.a();
                    // a() true sends 1, false sends 0.
                    GameApp.handleObservation(l.a()?1:0);
                    break;
                }
                case o: {
                    s l = (s) observation;
                    l.f();
                    l.d();
                    l.g();
                    l.e();
                    l.a();
                    l.c();
                    break;
                }
                case s: {
                    ax l = (ax) observation;
                    l.a();
                    l.c();
                    l.d();
                    break;
                }
                case a: {
                    y l = (y) observation;
                    l.c();
                    l.d();
                    l.a();
                    break;
                }
                case f: {
                    tlb.b l = (tlb.b) observation;
                    l.a();
                    l.c();
                    // a() true sends 5, false sends 4, completing the codes 0 to 5.
                    GameApp.handleObservation(l.a()?5:4);
                    break;
                }
                case c: {
                    V l = (V) observation;
                    l.a();
                    break;
                }
                case r: {
                    D l = (D) observation;
                    l.a();
                    break;
                }
                case q: {
                    N l = (N) observation;
                    l.a();
                    l.c();
                    break;
                }
                case b: {
                    ap l = (ap) observation;
                    l.f();
                    l.i();
                    break;
                }
                // Kinds without a case are not reported to GameApp.
                default:{
                    Objects.toString(observation.b());
                }
            }
        }
    }
}
