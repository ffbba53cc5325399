/*
 * Runs a Kotlin suspend method through its executable-method handle: it launches a coroutine in a
 * new scope with an empty context and passes that coroutine's continuation as the extra last
 * argument.
 */
package io.micronaut.pulsar.processor;

import io.micronaut.inject.ExecutableMethod;

import java.util.Arrays;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class ListenerKotlinHelper {

    public static <T, R> Object run(final ExecutableMethod<T, R> method,
                                    final T invoker,
                                    final Object... args) {

        // the continuation is appended as the trailing argument of the suspend method
        final var allArgs = Arrays.copyOf(args, args.length + 1);
        // Returns the launched Job at once, without waiting for the method to finish.
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (CoroutineScope coroutineScope, Continuation continuation) -> {
            // The continuation exists only once the coroutine body runs, so it is filled in here
            // rather than earlier.
            allArgs[args.length] = continuation;
            return method.invoke(invoker, allArgs);
        });
    }
}
