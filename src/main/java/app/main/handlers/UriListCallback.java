/*
 * Kotlin function object that receives a list of picked Uris. It hands the list to
 * MainFragment.handlePickedUris, then stores the same list in the fragment's pendingUris. A null
 * list is not accepted, and the call then ends by throwing.
 */
package app.main.handlers;

import android.net.Uri;

import java.util.List;

import i0.p.c.h;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import sk.melroza.ui.main.MainFragment;

public final class UriListCallback extends Lambda<Unit> implements Function1<List<? extends Uri>, Unit> {
    public final MainFragment fragment;

    public UriListCallback(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override
    public Unit invoke(List<? extends Uri> obj) {
        List uriList = (List) obj;
        if (uriList != null) {
            MainFragment.handlePickedUris(this.fragment, uriList);
            this.fragment.pendingUris = uriList;
            return Unit.INSTANCE;
        }
        h.f("uriList");
        throw null;
    }
}
