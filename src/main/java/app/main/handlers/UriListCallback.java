package app.main.handlers;

import android.net.Uri;

import java.util.List;

import i0.l;
import i0.p.b.b;
import i0.p.c.h;
import i0.p.c.i;

import sk.melroza.ui.main.MainFragment;

/**
 * Receives the URIs the user picked, passes them to the fragment to handle, and then keeps them as
 * pending.
 */
public final class UriListCallback extends i implements b<List<? extends Uri>, l> {
    public final MainFragment fragment;

    public UriListCallback(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override
    public Object b(Object obj) {
        List uriList = (List) obj;
        if (uriList != null) {
            // The URIs are handled before the field is assigned, so handlePickedUris still sees
            // the previous pendingUris.
            MainFragment.handlePickedUris(this.fragment, uriList);
            this.fragment.pendingUris = uriList;
            return l.a;
        }
        h.f("uriList");
        throw null;
    }
}
