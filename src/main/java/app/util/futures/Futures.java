/*
 * Delivers a future's outcome to a FutureCallback. CallbackRunnable.run takes the failure directly
 * from an s8.a_2 future whose a() is non-null. Otherwise it reads the value through
 * getUninterruptibly, which requires the future to be done already. run must therefore execute
 * only after completion. On a pending future the IllegalStateException is caught as a
 * RuntimeException and handed to onFailure.
 */
package app.util.futures;

import androidx.window.layout.d_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class Futures extends android.support.v4.media.a_2
{
  public static final class CallbackRunnable<V> implements Runnable
  {
    public final FutureCallback<? super V> callback;
    public final Future<V> future;

    public CallbackRunnable(ListenableFuture<V> future, FutureCallback<? super V> callback)
    {
      this.future = future;
      this.callback = callback;
    }

    public final void run()
    {
      Future<V> currentFuture = this.future;
      if ((currentFuture instanceof s8.a_2))
      {
        Throwable failure = ((s8.a_2)currentFuture).a();
        if (failure != null)
        {
          this.callback.onFailure(failure);
          return;
        }
      }
      V value;
      try
      {
        value = Futures.getUninterruptibly(this.future);
      }
      catch (ExecutionException e)
      {
        // The cause is passed on rather than the ExecutionException wrapper.
        this.callback.onFailure(e.getCause());
        return;
      }
      catch (RuntimeException | Error e)
      {
        // This also covers CancellationException from a cancelled future and the
        // IllegalStateException for a future that is not done.
        this.callback.onFailure(e);
        return;
      }
      this.callback.onSuccess(value);
    }

    public final String toString()
    {
      p8.b_2.a_2 valueHolder = new p8.b_2.a_2();
      p8.b_2 helper = new p8.b_2(CallbackRunnable.class.getSimpleName());
      helper.c.b = valueHolder;
      helper.c = valueHolder;
      valueHolder.a = this.callback;
      return helper.toString();
    }
  }

  public static <V> V getUninterruptibly(Future<V> future)
          throws ExecutionException
  {
    boolean interrupted = false;
    // Because the future is done, get() returns without waiting; the isDone check runs only once,
    // before the loop.
    if (future.isDone()) {
      // Retries get() after an interrupt and restores the interrupt flag before leaving
      while (true) {
        try
        {
          V v = future.get();
          if (interrupted)
          {
            Thread.currentThread().interrupt();
          }
          return v;
        }
        catch (InterruptedException e)
        {
          interrupted = true;
        }
        catch (Throwable e)
        {
          if (interrupted)
          {
            Thread.currentThread().interrupt();
          }
          throw e;
        }
      }
    }
    throw new IllegalStateException(d_2.g0("Future was expected to be done: %s", future));
  }
}
