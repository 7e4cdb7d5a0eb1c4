/*
 * Coroutine body that moves the splash fragment to the main fragment through the Navigation
 * component. create copies the block for a given completion and stores the scope. invoke calls
 * create and then runs invokeSuspend once with Unit. invokeSuspend navigates without suspending
 * and returns Unit.
 */
package app.splash.actions;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import sk.melroza.R;
import sk.melroza.ui.splash.SplashFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "sk.melroza.ui.splash.SplashFragment$goMainActivity$1", f = "SplashFragment.kt", l = {}, m = "invokeSuspend")
public final class GoMainActivityCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Set only in create. invokeSuspend never reads it.
    public CoroutineScope scope;
    public final SplashFragment fragment;

    public GoMainActivityCoroutine(SplashFragment splashFragment, Continuation completion) {
        super(2, completion);
        this.fragment = splashFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // A null completion throws a NullPointerException after h.f, and no copy is made.
        if (completion != null) {
            GoMainActivityCoroutine goMainActivityCoroutine = new GoMainActivityCoroutine(this.fragment, completion);
            goMainActivityCoroutine.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) goMainActivityCoroutine;
        }
        i0.p.c.h.f("completion");
        throw null;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        // Each invoke builds a fresh instance, so a run never reuses the scope or state of an
        // earlier run.
        return ((GoMainActivityCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if obj holds a failed result. The Unit passed by invoke always passes through.
        ResultKt.throwOnFailure(obj);
        SplashFragment splashFragment = this.fragment;
        // A null fragment fails here with a NullPointerException before any navigation.
        if (splashFragment == null) {
            i0.p.c.h.f("$this$findNavController");
            throw null;
        }
        // findNavController throws IllegalStateException when the fragment is not hosted in a
        // navigation graph.
        NavController navController = NavHostFragment.findNavController(splashFragment);
        i0.p.c.h.b(navController, "NavHostFragment.findNavController(this)");
        // Navigates along the action to the main fragment.
        navController.navigate(R.id.action_go_to_main_fragment);
        return Unit.INSTANCE;
    }
}
