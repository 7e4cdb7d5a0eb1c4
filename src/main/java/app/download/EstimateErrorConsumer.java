/*
 * Rx error consumer for the estimate screen. It dismisses the activity's loading dialog before
 * logging the throwable, so a failed request does not leave the dialog showing.
 */
package app.download;

import sk.melroza.ui.imageview.EstimateActivity;

import timber.log.Timber;

public final class EstimateErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final EstimateActivity activity;

    public EstimateErrorConsumer(EstimateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable e = (Throwable) obj;  
        this.activity.getLoadingDialog().dismiss();
        Timber.e(e.toString());
    }
}
