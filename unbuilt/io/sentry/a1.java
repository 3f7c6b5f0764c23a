/*
 * Declares an interface of abstract methods only, with no bodies or constants, so implementations
 * supply all behaviour. Its methods mix getters that return lists, maps, a queue and protocol
 * types with setters that take a single value. It also has clear, and clone_2, which returns
 * another a1.
 */
package io.sentry;

import java.util.List;
import java.util.Map;
import java.util.Queue;

public interface a1 {

  List A();

  List B();

  void C(c5 value);

  io.sentry.protocol.e D();

  t3 E(y3 value);

  String F();

  void G(a4 value);

  void H(io.sentry.protocol.w value);

  void I(m1 value);

  List J();

  io.sentry.protocol.j0 K();

  io.sentry.protocol.r L();

  List M();

  String N();

  void O(t3 value);

  void c(Throwable throwable, a7 value, String name);

  void clear();

  a1 clone_2();

  void f(f value, i0 other);

  k1 g();

  Map getAttributes();

  Map getExtras();

  io.sentry.protocol.j h();

  io.sentry.protocol.w i();

  void j(a_2 value);

  void k(io.sentry.protocol.w value);

  m6 l();

  m1 m();

  z6 n();

  io.sentry.internal.debugmeta.c o();

  void p();

  io.sentry.featureflags.b q();

  z6 r();

  Queue s();

  m5 t();

  t3 u();

  z6 v(z3 value);

  void x(String value);

  f1 y();

  Map z();
}
