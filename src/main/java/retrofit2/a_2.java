/*
 * Turns a service-method invocation into its return value. a() builds an m_2 from the request
 * factory, the arguments, the call factory and the response converter, then passes it to the
 * subclass's c(). a_3 returns whatever its fd.c_2 produces for the call. b_2 and c_2 serve suspend
 * methods: they adapt the call to an fd.b_2, pull the Continuation from the arguments, and return
 * what an h_2 built around it yields from s().
 */
package retrofit2;

import androidx.window.layout.d_2;

import coroutine.state.h_2;

import fd.f_2;
import fd.j_2;
import fd.k_2;
import fd.l_2;
import fd.m_2;
import fd.t_2;
import fd.w_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.net.e;
import app.net.z;

public abstract class a_2<ResponseT, ReturnT> extends w_2<ReturnT> {
    public final e.a_2 b;

    public final t_2 a;

    public final f_2<z, ResponseT> c;

    /**
     * These three fields are shared across invocations; only args changes per call.
     */
    public a_2(t_2 requestFactory, e.a_2 callFactory, f_2<z, ResponseT> responseConverter) {
        this.a = requestFactory;
        this.b = callFactory;
        this.c = responseConverter;
    }

    @Override
    public final ReturnT a(Object[] args) {
        // A fresh m_2 is built for each invocation, and the cast to ReturnT is unchecked.
        return (ReturnT) c(new m_2(this.a, args, this.b, this.c), args);
    }

    public abstract Object c(m_2 call, Object[] args);

    public static final class a_3<ResponseT, ReturnT> extends a_2<ResponseT, ReturnT> {
        public final fd.c_2<ResponseT, ReturnT> d;
        @Override
        public final Object c(m_2 call, Object[] args) {
            return d.b(call);
        }
        public a_3(t_2 requestFactory, e.a_2 callFactory, f_2<z, ResponseT> responseConverter, fd.c_2<ResponseT, ReturnT> d) {
            super(requestFactory, callFactory, responseConverter);
            this.d = d;
        }
    }
    public static final class b_2<ResponseT> extends a_2<ResponseT, Object> {
        public final fd.c_2<ResponseT, fd.b_2<ResponseT>> d;
        public final boolean e;
        @Override
        public final Object c(m_2 call, Object[] args) {
            fd.b_2 adaptedCall = (fd.b_2) this.d.b(call);
            // A Kotlin suspend function compiled to Java takes its Continuation as the last
            // parameter, as the WallpaperCategoriesApi signatures show.
            ob.a_2 continuation = (ob.a_2) args[args.length - 1];
            try {
                Object result;
                // e picks the pairing: false uses the await lambda$1 with j_2, and true uses
                // lambda$2 with k_2.
                if (e) {
                    // The lambda given to v holds adaptedCall, the h_2 is then passed to
                    // adaptedCall through h, and s() supplies the value returned to the caller.
                    h_2 cancellable = new h_2(1, d_2.c0(continuation));
                    cancellable.v(new KotlinExtensions$await$$inlined$suspendCancellableCoroutine$lambda$2(adaptedCall));
                    adaptedCall.h(new k_2(cancellable));
                    result = cancellable.s();
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                } else {
                    h_2 cancellable = new h_2(1, d_2.c0(continuation));
                    cancellable.v(new KotlinExtensions$await$$inlined$suspendCancellableCoroutine$lambda$1(adaptedCall));
                    adaptedCall.h(new j_2(cancellable));
                    result = cancellable.s();
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                return result;
            } catch (Exception ex) {
                // Any exception thrown during this setup goes to KotlinExtensions.a along with the
                // continuation, and its result is returned.
                return KotlinExtensions.a(ex, continuation);
            }
        }
        public b_2(t_2 requestFactory, e.a_2 callFactory, f_2 responseConverter, fd.c_2 d) {
            super(requestFactory, callFactory, responseConverter);
            this.d = d;
            this.e = false;
        }
    }
    public static final class c_2<ResponseT> extends a_2<ResponseT, Object> {
        public final fd.c_2<ResponseT, fd.b_2<ResponseT>> d;
        @Override
        public final Object c(m_2 call, Object[] args) {
            // Follows the same flow as b_2 but uses the awaitResponse lambda and an l_2.
            fd.b_2 adaptedCall = (fd.b_2) this.d.b(call);
            ob.a_2 continuation = (ob.a_2) args[args.length - 1];
            try {
                h_2 cancellable = new h_2(1, d_2.c0(continuation));
                cancellable.v(new KotlinExtensions$awaitResponse$$inlined$suspendCancellableCoroutine$lambda$1(adaptedCall));
                adaptedCall.h(new l_2(cancellable));
                Object result = cancellable.s();
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                return result;
            } catch (Exception ex) {
                return KotlinExtensions.a(ex, continuation);
            }
        }
        public c_2(t_2 requestFactory, e.a_2 callFactory, f_2<z, ResponseT> responseConverter, fd.c_2<ResponseT, fd.b_2<ResponseT>> d) {
            super(requestFactory, callFactory, responseConverter);
            this.d = d;
        }
    }
}
