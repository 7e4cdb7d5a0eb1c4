package app.binding;

import sk.melroza.R;

/**
 * The view ids the handlers look up, under the names they use: each is the R.id of that view.
 */
public final class Ids {
    /**
     * Same value as R.id.btnLoginKaKao. It is read once, when Ids is first loaded.
     */
    public static final int btnLoginKaKao = R.id.btnLoginKaKao;

    private Ids() {
    }
}
