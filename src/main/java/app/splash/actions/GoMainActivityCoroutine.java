package app.splash.actions;

import a0.u.o;
import a0.u.u;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import i0.l;
import i0.n.n.a.h;

import j0.a.x;

import sk.melroza.R;
import sk.melroza.ui.splash.SplashFragment;

/**
 * Coroutine run by the splash screen that navigates to the main fragment along
 * R.id.action_go_to_main_fragment.
 */
@i0.n.n.a.e(c = "sk.melroza.ui.splash.SplashFragment$goMainActivity$1", f = "SplashFragment.kt", l = {}, m = "invokeSuspend")
public final class GoMainActivityCoroutine extends h implements i0.p.b.c<x, i0.n.d<? super l>, Object> {
    public x scope;
    public final SplashFragment fragment;

    public GoMainActivityCoroutine(SplashFragment splashFragment, i0.n.d completion) {
        super(2, completion);
        this.fragment = splashFragment;
    }

    @Override
    public final i0.n.d<l> g(Object obj, i0.n.d<?> completion) {
        if (completion != null) {
            GoMainActivityCoroutine goMainActivityCoroutine = new GoMainActivityCoroutine(this.fragment, completion);
            // The new instance keeps the scope it is given; this instance stays unchanged.
            goMainActivityCoroutine.scope = (x) obj;
            return (i0.n.d<l>) (i0.n.d) goMainActivityCoroutine;
        }
        i0.p.c.h.f("completion");
        throw null;
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        return ((GoMainActivityCoroutine) (Object) g(obj, (i0.n.d) obj2)).h(l.a);
    }

    @Override
    public final Object h(Object obj) {
        f0.a.t.a.V(obj);
        SplashFragment splashFragment = this.fragment;
        if (splashFragment == null) {
            i0.p.c.h.f("$this$findNavController");
            throw null;
        }
        NavController navController = NavHostFragment.x0(splashFragment);
        i0.p.c.h.b(navController, "NavHostFragment.findNavController(this)");
        // Navigates along the action to the main fragment.
        int num = new a0.u.a(R.id.action_go_to_main_fragment).a_3;
        Bundle bundle = new Bundle();
        o currentNode;
        // With an empty back stack, the graph itself is treated as the current node.
        if (navController.h.isEmpty()) {
            currentNode = navController.d;
        } else {
            currentNode = navController.h.getLast().f_2;
        }
        if (currentNode == null) {
            throw new IllegalStateException("no current navigation node");
        }
        // The action is looked up from the current node. If none is found, the id is used directly
        // as a destination.
        a0.u.e action = currentNode.d(num);
        u navOptions;
        int destinationId;
        Bundle combinedArgs;
        if (action != null) {
            navOptions = action.b;
            destinationId = action.a;
            Bundle defaultArgs = action.c;
            if (defaultArgs != null) {
                // The action's default arguments are copied so the merge below does not change the
                // action's own bundle. The empty bundle merged afterwards adds nothing.
                combinedArgs = new Bundle();
                combinedArgs.putAll(defaultArgs);
            } else {
                combinedArgs = null;
            }
        } else {
            navOptions = null;
            destinationId = num;
            combinedArgs = null;
        }
        if (combinedArgs == null) {
            combinedArgs = new Bundle();
        }
        combinedArgs.putAll(bundle);
        int popUpTo;
        // An id of 0 with a valid popUpTo only pops the back stack, and no new destination is
        // opened.
        if (destinationId == 0 && navOptions != null && (popUpTo = navOptions.b) != -1) {
            if (navController.e(popUpTo, navOptions.c)) {
                navController.a();
            }
        } else {
            if (destinationId == 0) {
                throw new IllegalArgumentException("Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo");
            }
            o destination = navController.b(destinationId);
            // An unknown destination throws. The message names the action too when one was found.
            if (destination == null) {
                String message = b0.b.a.a.a.f(
                        b0.b.a.a.a.j("navigation destination ", o.f(navController.a_3, destinationId)),
                        action != null
                        ? b0.b.a.a.a.h(" referenced from action ").append(o.f(navController.a_3, num)).toString()
                        : "",
                        " is unknown to this NavController");
                throw new IllegalArgumentException(message);
            }
            navController.c(destination, combinedArgs, navOptions, null);
        }
        return l.a;
    }
}
